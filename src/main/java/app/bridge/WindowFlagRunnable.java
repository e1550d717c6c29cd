/*
 * Adds or clears FLAG_SECURE on the activity window held in bridge.callback. That flag keeps the
 * window out of screenshots and off non-secure displays. It is a Runnable so window changes can be
 * posted to the UI thread.
 */
package app.bridge;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class WindowFlagRunnable implements Runnable {
    // kind 0 sets the window flag, kind 1 clears it
    public final WebSocketBridge bridge;
    public final int kind;

    public WindowFlagRunnable(WebSocketBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        // bridge.callback must be an Activity, or the cast throws ClassCastException.
        Window window = ((Activity) bridge.callback).getWindow();
        if (kind == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
