/*
 * Drives MaterialButtonHelper on a real MaterialButton and checks what it puts into the button's
 * background. The test sets the helper's stroke, tint and inset fields and calls
 * updateInternalBackground to build the layered ripple background. It then checks the two shape
 * layers, the mask and the inset padding. Later steps change fields and call updateColors,
 * setShapeAppearance and adjustPadding, and each result is checked on the same drawables.
 */
package button;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    @Test
    public void buildsLayeredBackgroundAndUpdatesIt() {
        MaterialButton b = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light));
        MaterialButtonHelper h = new MaterialButtonHelper(b, new ShapeAppearanceModel().withCornerSize(8f));
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        h.strokeWidth = 3;
        h.strokeColor = red;
        h.backgroundTint = ColorStateList.valueOf(Color.BLUE);
        h.insetTop = 5;
        h.insetBottom = 7;
        // The fields above are read only when this rebuilds the background, so they are set first.
        h.updateInternalBackground();

        // The ripple itself is the layerDrawable the helper keeps, so its layers can be reached
        // through h.layerDrawable.
        assertTrue(b.getBackground() instanceof RippleDrawable);
        assertSame(h.layerDrawable, b.getBackground());
        assertEquals(3f, h.getShapeDrawable(false).getStrokeWidth(), 0f);
        assertSame(red, h.getShapeDrawable(false).getStrokeColor());
        // With useSurfaceColor still false, the surface-layer shape (getShapeDrawable(true)) gets
        // a transparent stroke.
        assertEquals(Color.TRANSPARENT, h.getShapeDrawable(true).getStrokeColor().getDefaultColor());
        assertSame(h.maskDrawable, h.getSecondaryShape());
        Rect r = new Rect();
        ((InsetDrawable) h.layerDrawable.getDrawable(0)).getPadding(r);
        assertEquals(5, r.top);
        assertEquals(7, r.bottom);

        h.strokeWidth = 6;
        h.useSurfaceColor = true;
        // updateColors applies the changed fields to the existing drawables: the new stroke width
        // 6 reaches the main shape, and with useSurfaceColor on, the surface layer's stroke is no
        // longer transparent.
        h.updateColors();
        assertEquals(6f, h.getShapeDrawable(false).getStrokeWidth(), 0f);
        assertNotEquals(Color.TRANSPARENT, h.getShapeDrawable(true).getStrokeColor().getDefaultColor());

        ShapeAppearanceModel m = new ShapeAppearanceModel().withCornerSize(20f);
        // One model change reaches both the main shape and the secondary (mask) shape.
        h.setShapeAppearance(m);
        assertSame(m, h.getShapeDrawable(false).getShapeAppearanceModel());
        assertSame(m, h.getSecondaryShape().getShapeAppearanceModel());

        int top = b.getPaddingTop();
        int bottom = b.getPaddingBottom();
        // Padding shifts by the new inset minus the old one: top 10−5=+5, bottom 4−7=−3.
        h.adjustPadding(10, 4);
        assertEquals(top + 5, b.getPaddingTop());
        assertEquals(bottom - 3, b.getPaddingBottom());
    }
}
