/*
 * Routes bridge calls from the web page by handler kind. Kind 5 starts device tasks on new threads
 * or posts screen tasks to the UI thread, kind 6 posts intent launches, and kind 1 posts web-view
 * tasks. Any other kind answers with an error. Each call returns a JSON status string at once;
 * where a task is given the page's callback id, its result arrives later through the responder.
 * The kind 0 instance instead relays web-socket events to the page through emit.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import app.bridge2.DeviceTask;
import app.bridge2.IntentLaunchTask;
import app.bridge2.ScreenTask;
import app.bridge2.WebTask;
import app.util.FileUtils;

import com.just.agentweb.AgentWeb;

import runtime.CallHolder;

import org.json.JSONObject;

public final class BridgeHandler {
    // kinds 4-7: handlers on a web view; 1: the web-view (AgentWeb) handler; 0: a web-socket event listener
    public final int kind;
    public Context context;
    public BridgeResponder responder;
    public JSONObject params;
    /**
     * Created only for kind 5 and null for every other kind.
     */
    public WebSocketBridge device;
    public AgentWeb agentWeb;
    public WebView webView;
    /**
     * Set only by the kind 0 constructor; it names the page function that emit answers.
     */
    public String callbackId;

    public BridgeHandler(Context context, WebView webView, int kind) {
        this.kind = kind;
        this.context = context;
        // A kind 14 responder keeps the web view and answers through it directly.
        this.responder = new BridgeResponder(context, webView, 14);
        if (kind == 5) {
            this.device = new WebSocketBridge(context);
        }
    }

    public BridgeHandler(Context context, AgentWeb agentWeb) {
        this.kind = 1;
        this.agentWeb = agentWeb;
        this.context = context;
        // The web view is taken from AgentWeb so the responder can evaluate answers in that page.
        WebView webView = agentWeb.getWebCreator().getWebView();
        this.webView = webView;
        this.responder = new BridgeResponder(context, webView, 14);
    }

    public BridgeHandler(BridgeResponder responder, String callbackId) {
        this.kind = 0;
        this.responder = responder;
        this.callbackId = callbackId;
    }

    // Web-socket events: 0 open, 1 message, 2 close, 3 error.
    public void emit(int event, Object data) {
        // The success flag is false only for error event 3, and close event 2 sends progress 100
        // while every other event sends 0.
        responder.respond(callbackId, BridgeResponder.answer(FileUtils.decryptXor(""), event != 3, data, FileUtils.decryptXor("")), event == 2 ? 100 : 0);
    }

    /**
     * Splits a comma list into longs, e.g. " 0, 200,100" gives {0, 200, 100}. Trailing commas are
     * dropped by split, but an empty middle part or an empty pattern throws NumberFormatException.
     */
    public static long[] parseTimings(String pattern) {
        String[] parts = pattern.split(",");
        long[] timings = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            timings[i] = Long.parseLong(parts[i].trim());
        }
        return timings;
    }

    /**
     * defaultValue must be a JSON object text. Any exception, including a parse failure or a
     * context that is not an Activity, comes back as an error JSON string instead of being thrown.
     */
    public String execute(String message, JSONObject request, String defaultValue) {
        try {
            switch (kind) {
                case 5:
                    return device(message, request, defaultValue);
                case 6:
                    return settings(message, request, defaultValue);
                case 1:
                    return web(message, request, defaultValue);
                default:
                    return BridgeResponder.error(FileUtils.decryptXor("")).toString();
            }
        } catch (Exception e) {
            return BridgeResponder.error(String.valueOf(e.getMessage())).toString();
        }
    }

    /**
     * Device methods 0 to 4 each run a DeviceTask on its own thread, and the other two post a
     * ScreenTask showing or hiding. Both return status 2 immediately.
     */
    private String device(String message, JSONObject request, String defaultValue) throws Exception {
        String method = request.optString(FileUtils.decryptXor(""));
        JSONObject params = new JSONObject(defaultValue);
        CallHolder result = new CallHolder(0);
        // Stored before any task starts so the task can read this call's params. A later call
        // overwrites them, even while an earlier task is still running.
        this.params = params;
        Activity activity = (Activity) context;
        if (method.equals(FileUtils.decryptXor(""))) {
            new Thread(new DeviceTask(this, result, message, 0)).start();
        } else if (method.equals(FileUtils.decryptXor(""))) {
            new Thread(new DeviceTask(this, result, message, 1)).start();
        } else if (method.equals(FileUtils.decryptXor(""))) {
            new Thread(new DeviceTask(this, result, message, 2)).start();
        } else if (method.equals(FileUtils.decryptXor(""))) {
            new Thread(new DeviceTask(this, result, message, 3)).start();
        } else if (method.equals(FileUtils.decryptXor(""))) {
            new Thread(new DeviceTask(this, result, message, 4)).start();
        } else if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new ScreenTask(this, true, result, message));
        } else if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new ScreenTask(this, false, result, message));
        } else {
            return BridgeResponder.error(FileUtils.decryptXor("")).toString();
        }
        return BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
    }

    /**
     * Intent launches are posted to the UI thread with no callback id, and the call answers status
     * 1 at once.
     */
    private String settings(String message, JSONObject request, String defaultValue) throws Exception {
        String method = request.optString(FileUtils.decryptXor(""));
        JSONObject params = new JSONObject(defaultValue);
        Activity activity = (Activity) context;
        if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new IntentLaunchTask(this, 0));
        } else if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new IntentLaunchTask(this, 1));
        } else if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new IntentLaunchTask(this, 2));
        } else {
            return BridgeResponder.error(FileUtils.decryptXor("")).toString();
        }
        return BridgeResponder.status(1, FileUtils.decryptXor("")).toString();
    }

    /**
     * Both web tasks are posted to the UI thread because they touch the web view, and they answer
     * later through the callback id in message.
     */
    private String web(String message, JSONObject request, String defaultValue) throws Exception {
        String method = request.optString(FileUtils.decryptXor(""));
        JSONObject params = new JSONObject(defaultValue);
        CallHolder result = new CallHolder(0);
        Activity activity = (Activity) context;
        if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new WebTask(this, result, message, 0));
        } else if (method.equals(FileUtils.decryptXor(""))) {
            activity.runOnUiThread(new WebTask(this, result, message, 1));
        } else {
            return BridgeResponder.error(FileUtils.decryptXor("")).toString();
        }
        return BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
    }
}
