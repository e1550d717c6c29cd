package animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class AnimatorSpec {
   public final SimpleArrayMap propertyValues = new SimpleArrayMap();
   public final SimpleArrayMap timings = new SimpleArrayMap();

   public static AnimatorSpec fromAnimators(ArrayList animators) {
      AnimatorSpec spec = new AnimatorSpec();
      int count = animators.size();

      for(int i = 0; i < count; ++i) {
         Animator item = (Animator)animators.get(i);
         if(!(item instanceof ObjectAnimator)) {
            StringBuilder message = new StringBuilder();
            message.append("Animator must be an ObjectAnimator: ");
            message.append(item);
            throw new IllegalArgumentException(message.toString());
         }

         ObjectAnimator animator = (ObjectAnimator)item;
         String propertyName = animator.getPropertyName();
         PropertyValuesHolder[] values = animator.getValues();
         spec.propertyValues.put(propertyName, values);
         String timingPropertyName = animator.getPropertyName();
         long startDelay = animator.getStartDelay();
         long duration = animator.getDuration();
         TimeInterpolator interpolator = animator.getInterpolator();
         if(interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
            interpolator = AnimUtils.accelerateDecelerateInterpolator;
         } else if(interpolator instanceof AccelerateInterpolator) {
            interpolator = AnimUtils.accelerateInterpolator;
         } else if(interpolator instanceof DecelerateInterpolator) {
            interpolator = AnimUtils.decelerateInterpolator;
         }

         AnimatorTiming timing = new AnimatorTiming();
         timing.repeatCount = 0;
         timing.repeatMode = 1;
         timing.delay = startDelay;
         timing.duration = duration;
         timing.interpolator = interpolator;
         timing.repeatCount = animator.getRepeatCount();
         timing.repeatMode = animator.getRepeatMode();
         spec.timings.put(timingPropertyName, timing);
      }

      return spec;
   }

   public static AnimatorSpec load(Context context, int resId) {
      AnimatorSpec spec;
      try {
         Animator animator = AnimatorInflater.loadAnimator(context, resId);
         if(animator instanceof AnimatorSet) {
            spec = fromAnimators(((AnimatorSet)animator).getChildAnimations());
            return spec;
         }

         if(animator != null) {
            ArrayList animators = new ArrayList();
            animators.add(animator);
            spec = fromAnimators(animators);
            return spec;
         }
      } catch (Exception e) {
         Integer.toHexString(resId);
      }

      spec = null;
      return spec;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AnimatorSpec)) {
         return false;
      } else {
         AnimatorSpec that = (AnimatorSpec)other;
         return this.timings.equals(that.timings);
      }
   }

   public int hashCode() {
      return this.timings.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("\n");
      builder.append(AnimatorSpec.class.getName());
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" timings: ");
      builder.append(this.timings);
      builder.append("}\n");
      return builder.toString();
   }
}
