package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.n;

import androidx.core.view.ViewCompat;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {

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
        ViewCompat.offsetTopAndBottom(target, 0 - (target.getTop() - helper.b));
        ViewCompat.offsetLeftAndRight(target, 0 - (target.getLeft() - helper.c));

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
