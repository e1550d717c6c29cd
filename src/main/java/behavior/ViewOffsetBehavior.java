package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {

    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper offsetHelper = this.offsetHelper;
        View view = offsetHelper.view;
        offsetHelper.layoutTop = view.getTop();
        offsetHelper.layoutLeft = view.getLeft();

        ViewOffsetHelper helper = this.offsetHelper;
        View target = helper.view;
        ViewCompat.offsetTopAndBottom(target, 0 - (target.getTop() - helper.layoutTop));
        ViewCompat.offsetLeftAndRight(target, 0 - (target.getLeft() - helper.layoutLeft));

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
