/*
 * Settles a pending JavaScript alert or confirm from a dialog button, using the mode to choose
 * between confirming and cancelling the JsResult passed in at construction.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

import runtime.NullChecks;
import app.util.FileUtils;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    /**
     * Modes 1, 4, 6 and 8 cancel; 0, 2, 3, 5, 7 and any other value confirm. For example, a
     * listener built with 4 cancels, so the page's confirm() call returns false.
     */
    public final int mode;

    public JsResultClickListener(JsResult result, int i) {
        this.mode = i;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        JsResult result = this.result;
        String str = FileUtils.decryptXor("");
        // Every branch runs the same null check first, then settles the result once for each
        // click.
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter(result, str);
                // For window.confirm this makes the page's call return true; for an alert it just
                // lets the script continue.
                result.confirm();
                break;
            case 1:
                NullChecks.checkNotNullParameter(result, str);
                result.cancel();
                break;
            case 2:
                NullChecks.checkNotNullParameter(result, str);
                result.confirm();
                break;
            case 3:
                NullChecks.checkNotNullParameter(result, str);
                result.confirm();
                break;
            case 4:
                NullChecks.checkNotNullParameter(result, str);
                result.cancel();
                break;
            case 5:
                NullChecks.checkNotNullParameter(result, str);
                result.confirm();
                break;
            case 6:
                NullChecks.checkNotNullParameter(result, str);
                result.cancel();
                break;
            case 7:
                NullChecks.checkNotNullParameter(result, str);
                result.confirm();
                break;
            case 8:
                NullChecks.checkNotNullParameter(result, str);
                result.cancel();
                break;
            default:
                NullChecks.checkNotNullParameter(result, str);
                result.confirm();
                break;
        }
    }
}
