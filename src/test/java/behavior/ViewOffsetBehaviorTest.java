/*
 * Checks that a ViewOffsetBehavior attached through CoordinatorLayout.LayoutParams places its
 * child by gravity during layout and stores that child and its laid-out position in offsetHelper.
 */
package behavior;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetBehaviorTest {
    @Test
    public void laysOutChildAndRecordsOffsets() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);
        CoordinatorLayout parent = new CoordinatorLayout(ctx);
        View child = new View(ctx);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(50, 40);
        // A 50×40 child at bottom-end of the 200×200 parent should land at left 200−50=150 and top
        // 200−40=160, which the assertions below check.
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        // The empty anonymous subclass adds nothing, so only ViewOffsetBehavior's own layout
        // handling is under test.
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() { };
        lp.setBehavior(behavior);
        parent.addView(child, lp);
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        // Both dimensions are exact 200 px, so the parent's size does not depend on the child;
        // measure must run before layout.
        parent.measure(spec, spec);
        parent.layout(0, 0, 200, 200);

        assertEquals(150, child.getLeft());
        assertEquals(160, child.getTop());
        assertEquals(200, child.getRight());
        // These values are read after layout, so they show that the behavior filled the helper
        // while laying out the child.
        assertSame(child, behavior.offsetHelper.view);
        assertEquals(160, behavior.offsetHelper.layoutTop);
        assertEquals(150, behavior.offsetHelper.layoutLeft);
    }
}
