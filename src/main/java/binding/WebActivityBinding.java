/*
 * Looks up the web screen's views once from an inflated root and keeps them in fields. The two
 * activities inflate different layouts into it. A missing id leaves its field null, and a view of
 * another type throws ClassCastException at the cast.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xingchen.starseditorbuildes.v.R;

public final class WebActivityBinding {
    public final View root;
    public final ViewGroup webLayout;
    public final LinearLayout loadingLayout;
    public final View debug;
    public final View close;
    public final View open;
    public final TextView title;

    public WebActivityBinding(View root) {
        this.root = root;
        this.webLayout = (ViewGroup) root.findViewById(R.id.webLayout);
        this.loadingLayout = (LinearLayout) root.findViewById(R.id.loadingLayout);
        this.debug = root.findViewById(R.id.debug);
        this.close = root.findViewById(R.id.close);
        this.open = root.findViewById(R.id.open);
        this.title = (TextView) root.findViewById(R.id.title);
    }
}
