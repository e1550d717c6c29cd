/*
 * Answers a dialog button by its action code: codes 0 and 2 dismiss the dialog, while 1 and any
 * other code only read a static field and leave the dialog open.
 */
package app.web;

import android.content.DialogInterface;

import app.ui.WebPageClient;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per instance; DownloadHandler passes 0 or 2 for its negative buttons.
     */
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1: {
                // only reads the field, which initializes the class
                int state = AgentWebClient.VARIANT;
                break;
            }
            case 2:
                dialog.dismiss();
                break;
            default: {
                // only reads the field, which initializes the class
                int state = WebPageClient.defaultValue;
                break;
            }
        }
    }
}
