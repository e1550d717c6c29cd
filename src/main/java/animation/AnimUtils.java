package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.CustomInterpolator;

public abstract class AnimUtils {
   public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
   public static final CustomInterpolator accelerateDecelerateInterpolator = new CustomInterpolator(1);
   public static final CustomInterpolator accelerateInterpolator = new CustomInterpolator(0);
   public static final CustomInterpolator decelerateInterpolator = new CustomInterpolator(CustomInterpolator.VALUES);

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
