package shape;

import android.content.res.ColorStateList;

/**
 * The stroke that {@link ShapeFillDrawable} draws: written by the caller, applied on invalidate / state change.
 */
public final class ShapeState {
    public float strokeWidth;

    /**
     * Compared by reference, so an equal but distinct list still counts as a change.
     */
    public ColorStateList strokeColor;
}
