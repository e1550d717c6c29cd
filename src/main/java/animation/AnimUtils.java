package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimUtils {
   public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
   public static final FastOutSlowInInterpolator accelerateDecelerateInterpolator = new FastOutSlowInInterpolator();
   public static final FastOutLinearInInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
   public static final LinearOutSlowInInterpolator decelerateInterpolator = new LinearOutSlowInInterpolator();

   static {
      new DecelerateInterpolator();
   }

   public static float interpolateClamped(float start, float end, float rangeStart, float rangeEnd, float value) {
      if(value <= rangeStart) {
         return start;
      } else if(value >= rangeEnd) {
         return end;
      } else {
         float fraction = (value - rangeStart) / (rangeEnd - rangeStart);
         return lerp(start, end, fraction);
      }
   }

   public static float lerp(float start, float end, float fraction) {
      return (end - start) * fraction + start;
   }

   public static int lerpInt(int start, int end, float fraction) {
      return Math.round((float)((end - start)) * fraction) + start;
   }
}
