/*
 * Robolectric tests that fix the contract of AnimatorSpec and AnimUtils. They cover loading an
 * animator resource into per-property timings and value holders, building a spec from animators,
 * and clamped interpolation.
 */
package animation;

import static org.junit.Assert.*;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatorSpecTest {
    @Test
    public void loadsAnimatorResource() {
        Context ctx = RuntimeEnvironment.getApplication();
        AnimatorSpec spec = AnimatorSpec.load(ctx, android.R.animator.fade_in);
        // Timings are keyed by property name. The duration must equal the platform's medium
        // animation time, and the interpolator must be the shared AnimUtils instance, checked by
        // identity.
        AnimatorTiming t = (AnimatorTiming) spec.timings.get("alpha");
        assertEquals(ctx.getResources().getInteger(android.R.integer.config_mediumAnimTime), t.duration);
        assertSame(AnimUtils.accelerateInterpolator, t.interpolator);
        assertEquals(1, ((PropertyValuesHolder[]) spec.propertyValues.get("alpha")).length);
        // Loading the same resource twice gives an equal spec, and resource id 0 gives null
        // instead of throwing.
        assertEquals(spec, AnimatorSpec.load(ctx, android.R.animator.fade_in));
        assertNull(AnimatorSpec.load(ctx, 0));
    }

    @Test
    public void takesTimingsOfObjectAnimatorsOnly() {
        ObjectAnimator a = ObjectAnimator.ofFloat(new Object(), "x", 0f, 1f);
        a.setStartDelay(50);
        a.setDuration(300);
        a.setInterpolator(new AccelerateInterpolator());
        a.setRepeatCount(2);
        a.setRepeatMode(ValueAnimator.REVERSE);
        ArrayList list = new ArrayList();
        list.add(a);
        // Delay, duration, repeat count and repeat mode are copied from the ObjectAnimator under
        // its property name x.
        AnimatorTiming t = (AnimatorTiming) AnimatorSpec.fromAnimators(list).timings.get("x");
        assertEquals(50, t.delay);
        assertEquals(300, t.duration);
        assertEquals(2, t.repeatCount);
        assertEquals(ValueAnimator.REVERSE, t.repeatMode);
        list.add(new ValueAnimator());
        // A plain ValueAnimator has no property name, so a list containing one is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AnimatorSpec.fromAnimators(list));
    }

    @Test
    public void interpolatesAndClamps() {
        // 0.4 lies halfway between 0.2 and 0.6, giving 5 on 0..10. 0.1 and 0.7 fall outside that
        // window and clamp to exactly 0 and 10. lerpInt gives 2.5 at 0.25, which rounds to 3.
        assertEquals(5f, AnimUtils.interpolateClamped(0, 10, .2f, .6f, .4f), 1e-4f);
        assertEquals(0f, AnimUtils.interpolateClamped(0, 10, .2f, .6f, .1f), 0f);
        assertEquals(10f, AnimUtils.interpolateClamped(0, 10, .2f, .6f, .7f), 0f);
        assertEquals(3, AnimUtils.lerpInt(0, 10, .25f));
    }
}
