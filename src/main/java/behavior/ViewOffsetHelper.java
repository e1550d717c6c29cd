package behavior;

import android.view.View;

/**
 * Holds a view and the top / left it was laid out at.
 */
public final class ViewOffsetHelper {
    public final View view;

    public int layoutTop;

    public int layoutLeft;

    /**
     * layoutTop and layoutLeft stay zero until a caller records them.
     */
    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
