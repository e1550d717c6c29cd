/*
 * Sends answers into the web page and dispatches file and web-socket calls. respond evaluates
 * callbackId(json, progress) on the web view's thread. execute on a kind 15 instance drives the
 * WebSocketBridge. On other kinds, execute picks a file task by method name, starts it on a new
 * thread and returns status 2, and the task later answers through this responder. The static
 * helpers build the three JSON shapes used across the bridge: answers, status replies and errors.
 */
package app.bridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.BridgeTask;
import app.bridge2.FileWriteTask;
import app.bridge2.JsonArrayTask;
import app.bridge2.NoopValueCallback;
import app.bridge2.ValueCallTask;
import app.util.FileUtils;
import runtime.CallHolder;

public final class BridgeResponder {
    // kind 14 answers the page through webView; kind 13 runs file tasks that answer through responder;
    // kind 15 drives the web socket, whose events answer through responder
    public Context context;
    /**
     * Null on a kind 13 instance, which answers through its inner responder instead, so respond
     * must not be called on it.
     */
    public WebView webView;
    public BridgeResponder responder;
    public WebSocketBridge socket;
    public final int kind;

    /**
     * Kind 13 builds its own kind 14 responder bound to the same web view.
     */
    public BridgeResponder(Context context, WebView webView, int kind) {
        this.kind = kind;
        this.context = context;
        if (kind == 13) {
            this.responder = new BridgeResponder(context, webView, 14);
        } else {
            this.webView = webView;
        }
    }

    /**
     * Sets only kind; context, webView, responder and socket stay null until assigned.
     */
    public BridgeResponder(int kind, boolean unused) {
        this.kind = kind;
    }

    public final void respond(String callbackId, String json, int progress) {
        WebView webView = this.webView;
        // Posting moves the script onto the web view's thread, so respond may be called from
        // worker threads. Example: callback "cb", json {"a":1} and progress 50 evaluate
        // cb({"a":1},50), with the JSON inserted as a script literal.
        webView.post(() -> webView.evaluateJavascript(callbackId + "(" + json + "," + progress + ")", new NoopValueCallback()));
    }

    public final String execute(String message, JSONObject request, String defaultValue) {
        try {
            String method = request.optString(FileUtils.decryptXor(""));
            // Parsed before dispatch, so a defaultValue that is not JSON object text fails the
            // call with an error.
            JSONObject params = new JSONObject(defaultValue);
            CallHolder result = new CallHolder(0);
            if (this.kind == 15) {
                WebSocketBridge bridge = this.socket;
                if (method.equals(FileUtils.decryptXor(""))) {
                    // The listener carries the page's callback id, so every later socket event is
                    // answered to that same function.
                    bridge.connect(defaultValue, new BridgeHandler(this.responder, message));
                    // Status 2 because the connection result arrives later as events; send and
                    // close answer status 1 at once.
                    return status(2, FileUtils.decryptXor("")).toString();
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    bridge.send(defaultValue);
                    return status(1, FileUtils.decryptXor("")).toString();
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    bridge.close();
                    return status(1, FileUtils.decryptXor("")).toString();
                }
            } else {
                // Stays null when no method matches, which falls through to the error below.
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
                    task = new ValueCallTask(result, this, params.optString(FileUtils.decryptXor("")), params.optInt(FileUtils.decryptXor(""), 0), params.optBoolean(FileUtils.decryptXor(""), false), message);
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new FileWriteTask(result, this, params.optString(FileUtils.decryptXor("")), params.optString(FileUtils.decryptXor("")), message, params.optInt(FileUtils.decryptXor(""), 0));
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    task = new JsonArrayTask(result, this, params.optString(FileUtils.decryptXor("")), params.optInt(FileUtils.decryptXor(""), 0), params.optBoolean(FileUtils.decryptXor(""), false), message);
                }
                if (task != null) {
                    // Each task gets its own thread and answers through this responder, using
                    // message as the callback id.
                    new Thread(task).start();
                    return status(2, FileUtils.decryptXor("")).toString();
                }
            }
            // Reached by an unknown method in either branch.
            return error(FileUtils.decryptXor("")).toString();
        } catch (Exception e) {
            return error(String.valueOf(e.getMessage())).toString();
        }
    }

    /**
     * org.json drops a key whose value is null, so a null data or extra leaves that field out. The
     * checked JSONException is rethrown unchecked so callers need no throws clause.
     */
    public static String answer(String msg, boolean success, Object data, Object extra) {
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

    /**
     * Callers use code 2 when an answer follows later through the callback, and code 1 when the
     * call is finished at once.
     */
    public static JSONObject status(int code, Object data) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("data", data);
            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Errors always carry code 0, so the page can tell them apart from status replies.
     */
    public static JSONObject error(String msg) {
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
