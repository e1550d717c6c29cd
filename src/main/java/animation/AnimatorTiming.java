/*
 * Holds one animated property's start delay, duration, easing and repeat settings as public
 * mutable fields, with value equality over all five fields.
 */
package animation;

import android.animation.TimeInterpolator;

/**
 * Delay, duration, interpolator and repeat of one animated property.
 */
public final class AnimatorTiming {
    public long delay;

    public long duration;

    public TimeInterpolator interpolator;

    public int repeatCount;

    public int repeatMode;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnimatorTiming)) {
            return false;
        }
        AnimatorTiming that = (AnimatorTiming) o;
        // Interpolators are compared by class only, so two separate instances of one interpolator
        // class count as equal, and two null interpolators match.
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
            && repeatMode == that.repeatMode
            && (interpolator != null ? interpolator.getClass() : null)
            == (that.interpolator != null ? that.interpolator.getClass() : null);
    }

    @Override
    public int hashCode() {
        // Each long is folded into 32 bits by XOR-ing its high half into its low half, e.g. a
        // delay of 1L << 32 hashes to 1.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        // The interpolator's class is hashed rather than the instance, matching how equals
        // compares it.
        result = 31 * result + (interpolator != null ? interpolator.getClass().hashCode() : 0);
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }
}
