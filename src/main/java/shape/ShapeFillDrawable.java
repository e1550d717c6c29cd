/*
 * Material shape drawable whose stroke is pushed in from a ShapeState. Invalidation applies a
 * changed width, a state change applies a changed color, and its constant state hands back this
 * very instance.
 */
package shape;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A {@link MaterialShapeDrawable} whose stroke is written through {@link #shapeState}.
 */
public class ShapeFillDrawable extends MaterialShapeDrawable {
    public final ShapeState shapeState = new ShapeState();

    public ShapeFillDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void initElevationOverlay(Context context) {
        initializeElevationOverlay(context);
    }

    @Override
    public void invalidateSelf() {
        // shapeState is still null if this runs from the superclass constructor, before field
        // initializers. A differing width is set instead of invalidating, and the normal
        // invalidate runs once the widths agree.
        if (shapeState != null && shapeState.strokeWidth != getStrokeWidth()) {
            setStrokeWidth(shapeState.strokeWidth);
        } else {
            super.invalidateSelf();
        }
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Colors are compared by reference, so only a different ColorStateList object is applied;
        // returning true reports a changed appearance.
        if (shapeState != null && shapeState.strokeColor != getStrokeColor()) {
            setStrokeColor(shapeState.strokeColor);
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public ConstantState getConstantState() {
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                // Returns this instance, not a copy, so drawables made from the constant state
                // share its stroke and state.
                return ShapeFillDrawable.this;
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }
}
