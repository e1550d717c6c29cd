/*
 * Click handler for debug dialog buttons. Kind 0 clears the web cache, kind 1 reloads the page,
 * and any other kind copies the current page URL to the clipboard. The dialog is then dismissed.
 */
package app.bridge;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import app.util.IntentLauncher;

import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

public final class DebugMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final ContextHandler host;
    public final AlertDialog dialog;
    public final IntentLauncher helper;

    public DebugMenuClickListener(ContextHandler host, AlertDialog dialog, IntentLauncher helper, int kind) {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
        this.helper = helper;
    }

    /**
     * Fixes kind 2, which selects the copy-URL branch.
     */
    public DebugMenuClickListener(ContextHandler host, IntentLauncher helper, AlertDialog dialog) {
        this.kind = 2;
        this.host = host;
        this.dialog = dialog;
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        // host.context must be a BuildAppHomeActivity, or the cast throws ClassCastException
        // before anything runs.
        BuildAppHomeActivity activity = (BuildAppHomeActivity) this.host.context;
        switch (this.kind) {
            case 0:
                activity.agentWeb.clearWebCache();
                break;
            case 1:
                activity.agentWeb.getWebCreator().getWebView().reload();
                break;
            default:
                WebView webView = activity.agentWeb.getWebCreator().getWebView();
                // A fresh WebSocketBridge is made just to do the clipboard copy.
                new WebSocketBridge(activity).copyToClipboard(webView.getUrl());
                break;
        }
        // Runs after every branch, but an exception in a branch skips it and leaves the dialog
        // open.
        this.dialog.dismiss();
    }
}
