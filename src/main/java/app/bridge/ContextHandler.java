/*
 * Keeps a context and, optionally, the shell state; execute answers every request with an error
 * JSON whatever the input.
 */
package app.bridge;

import android.content.Context;
import android.webkit.WebView;

import app.util.FileUtils;

import org.json.JSONObject;

public final class ContextHandler {
    public Context context;
    public ShellState shellState;

    public ContextHandler(Context context, WebView webView, ShellState shellState) {
        this.context = context;
        this.shellState = shellState;
    }

    /**
     * Leaves shellState null, so code using this instance must not rely on it.
     */
    public ContextHandler(Context context, WebView webView) {
        this.context = context;
    }

    public String execute(String message, JSONObject request, String defaultValue) {
        return BridgeResponder.error(FileUtils.decryptXor("")).toString();
    }
}
