package androidx.emoji2.text;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.WebSocketBridge;
import app.bridge2.BridgeTask;
import app.bridge2.FileWriteTask;
import app.bridge2.JsonArrayTask;
import app.bridge2.NoopValueCallback;
import app.bridge2.ValueCallTask;
import app.util.FileUtils;
import runtime.CallHolder;

public final class r_2 {
    public Object b;
    public Object c;
    public final int kind;

    public r_2(Context context, WebView webView, int kind) {
        this.kind = kind;
        this.b = context;
        if (kind == 13) {
            this.c = new r_2(context, webView, 14);
        } else {
            this.c = webView;
        }
    }

    public r_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public final void b(String callbackId, String json, int progress) {
        WebView webView = (WebView) this.c;
        webView.post(() -> webView.evaluateJavascript(callbackId + "(" + json + "," + progress + ")", new NoopValueCallback()));
    }

    public final String f(String message, JSONObject request, String defaultValue) {
        try {
            String method = request.optString(FileUtils.decryptXor(""));
            JSONObject params = new JSONObject(defaultValue);
            CallHolder result = new CallHolder(0);
            if (this.kind == 15) {
                WebSocketBridge bridge = (WebSocketBridge) this.c;
                if (method.equals(FileUtils.decryptXor(""))) {
                    bridge.connect(defaultValue, new y_2((r_2) this.b, message));
                    return z(2, FileUtils.decryptXor("")).toString();
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    bridge.send(defaultValue);
                    return z(1, FileUtils.decryptXor("")).toString();
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    bridge.close();
                    return z(1, FileUtils.decryptXor("")).toString();
                }
            } else {
                Runnable task = null;
                if (method.equals(FileUtils.decryptXor(""))) {
                    task = new BridgeTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), result, this, message, 0);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new BridgeTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), result, this, message, 1);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new BridgeTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), result, this, message, 2);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new BridgeTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), result, this, message, 3);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new BridgeTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), result, this, message, 4);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new BridgeTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), result, this, message, 5);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new ValueCallTask(result, this, params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), params.optBoolean(FileUtils.decryptXor(""), false), message, 0);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new ValueCallTask(result, this, params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), params.optBoolean(FileUtils.decryptXor(""), false), message, 1);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new ValueCallTask(params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), params.optBoolean(FileUtils.decryptXor(""), false), result, this, message);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new ValueCallTask(result, this, params.optString(FileUtils.decryptXor("")), (Integer) params.optInt(FileUtils.decryptXor(""), 0), params.optBoolean(FileUtils.decryptXor(""), false), message);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new FileWriteTask(result, this, params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), message, params.optInt(FileUtils.decryptXor(""), 0));
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new JsonArrayTask(result, this, params.optString(FileUtils.decryptXor("")), params.optInt(FileUtils.decryptXor(""), 0), params.optBoolean(FileUtils.decryptXor(""), false), message);
                }
                if (task != null) {
                    new Thread(task).start();
                    return z(2, FileUtils.decryptXor("")).toString();
                }
            }
            return A(FileUtils.decryptXor("")).toString();
        } catch (Exception e) {
            return A(String.valueOf(e.getMessage())).toString();
        }
    }

    public static String x(String msg, boolean success, Object data, Object extra) {
        try {
            JSONObject json = new JSONObject();
            json.put("msg", msg);
            json.put("success", success);
            json.put("data", data);
            json.put("extra", extra);
            return json.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject z(int code, Object data) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("data", data);
            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject A(String msg) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", 0);
            json.put("msg", msg);
            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
