package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.n;

import compat.ViewHelper;

public abstract class ViewOffsetBehavior extends coordinator.LayoutBehavior {

    public n offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new n(child);
        }
        n offsetHelper = this.offsetHelper;
        View view = (View) offsetHelper.a;
        offsetHelper.b = view.getTop();
        offsetHelper.c = view.getLeft();

        n helper = this.offsetHelper;
        View target = (View) helper.a;
        ViewHelper.offsetTopAndBottom(target, 0 - (target.getTop() - helper.b));
        ViewHelper.offsetLeftAndRight(target, 0 - (target.getLeft() - helper.c));

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.p(child, layoutDirection);
    }
}
