/*
 * Tracks an activity's fullscreen and landscape state. apply adds or clears the fullscreen window
 * flag to match enabled, and dispatch updates enabled from JSON and then applies it.
 */
package app.bridge;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import org.json.JSONObject;

public final class ShellState {
    public final Activity activity;
    public boolean enabled;
    public boolean visible;

    public ShellState(Activity activity) {
        this.activity = activity;
    }

    public final void apply() {
        if (this.enabled) {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        // true locks the screen to sensor-driven landscape, and false hands orientation back to
        // the system.
        this.activity.setRequestedOrientation(visible
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public final void dispatch(JSONObject json) {
        // If the "fullscreen" key is absent, the current value is kept, so the call just reapplies
        // the present state.
        this.enabled = json.optBoolean("fullscreen", this.enabled);
        apply();
    }
}
