package androidx.emoji2.text;

import android.content.Context;
import android.webkit.WebView;

import app.bridge.ShellState;
import app.bridge.BridgeResponder;
import app.util.FileUtils;

import org.json.JSONObject;

public final class u_2 {
    public Object b;
    public Object d;

    public u_2(Context context, WebView webView, ShellState shellState) {
        this.b = context;
        this.d = shellState;
    }

    public u_2(Context context, WebView webView) {
        this.b = context;
    }

    public String j(String message, JSONObject request, String defaultValue) {
        return BridgeResponder.error(FileUtils.decryptXor("")).toString();
    }
}
