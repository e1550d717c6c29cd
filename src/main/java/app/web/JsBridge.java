/*
 * Routes prompt-style calls from page JavaScript to a set of native handlers that are all built
 * once in the constructor. The constructor gets the WebView from AgentWeb and sets up each handler
 * field. asyncJavaPrompt, which is exposed to JavaScript, parses the request text as JSON, reads a
 * type string from it and returns the string that the matching handler's execute produces. An
 * unknown type, or an exception while parsing or handling, becomes an error JSON string from
 * BridgeResponder.error, so these failures reach the page as a string and not as an exception.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.bridge.BridgeResponder;
import app.bridge.ContextHandler;
import app.bridge.BridgeHandler;

import com.just.agentweb.AgentWeb;

import org.json.JSONObject;

import app.bridge.ShellState;
import app.bridge.WebSocketBridge;
import app.bridge2.PlayerCommandHandler;
import config.AppConfig;
import runtime.NullChecks;
import app.util.FileUtils;
import app.webbridge.NativeBridge;

public final class JsBridge {
    /**
     * callbackBridge and actionBridge are both PlayerCommandHandler and differ only in the
     * constructor argument, 0 or 1.
     */
    public final PlayerCommandHandler callbackBridge;
    public final BridgeResponder webViewHelper;
    public final BridgeHandler fileBridge;
    public final BridgeHandler deviceBridge;
    public final NativeBridge navigationBridge;
    public final BridgeHandler cookieBridge;
    public final BridgeHandler appBridge;
    /**
     * Two different type values in asyncJavaPrompt both lead to this handler.
     */
    public final BridgeHandler networkBridge;
    public final BridgeResponder jsonResponder;
    public final PlayerCommandHandler actionBridge;
    public final BridgeResponder toastBridge;
    public final ContextHandler storageBridge;
    public final ContextHandler uiBridge;

    /**
     * All three arguments must be non-null, and context must be an Activity, because it is cast
     * below.
     */
    public JsBridge(Context context, AgentWeb agentWeb, ShellState shellState) {
        NullChecks.checkNotNullParameter(context, FileUtils.decryptXor(""));
        NullChecks.checkNotNullParameter(agentWeb, FileUtils.decryptXor(""));
        NullChecks.checkNotNullParameter(shellState, FileUtils.decryptXor(""));
        FileUtils.decryptXor("");
        // A context that is not an Activity fails here with ClassCastException, even though the
        // cast value is not used again.
        Activity activity = (Activity) context;
        // Most handlers below receive this WebView directly; appBridge takes the AgentWeb instance
        // instead.
        WebView webView = agentWeb.getWebCreator().getWebView();
        NullChecks.checkNotNullExpressionValue(webView, FileUtils.decryptXor(""));
        this.webViewHelper = new BridgeResponder(context, webView, 14);
        FileUtils.decryptXor("");
        // storageBridge is the only handler that receives the ShellState.
        this.storageBridge = new ContextHandler(context, webView, shellState);
        FileUtils.decryptXor("");
        this.cookieBridge = new BridgeHandler(context, webView, 7);
        FileUtils.decryptXor("");
        this.fileBridge = new BridgeHandler(context, webView, 4);
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        // jsonResponder is built in steps: a bare BridgeResponder gets its own inner responder
        // over the WebView, then a WebSocketBridge that holds a fresh, empty JSONObject.
        BridgeResponder viewHelper = new BridgeResponder(15, false);
        viewHelper.responder = new BridgeResponder(context, webView, 14);
        FileUtils.decryptXor("");
        WebSocketBridge webSocketBridge = new WebSocketBridge();
        webSocketBridge.data = new JSONObject();
        viewHelper.socket = webSocketBridge;
        this.jsonResponder = viewHelper;
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        // Each PlayerCommandHandler gets its own responder instance and its own empty args object,
        // so callbackBridge and actionBridge do not share these.
        PlayerCommandHandler playerCommandHandler = new PlayerCommandHandler(0);
        playerCommandHandler.channel = new BridgeResponder(context, webView, 14);
        playerCommandHandler.args = new JSONObject();
        this.callbackBridge = playerCommandHandler;
        FileUtils.decryptXor("");
        this.navigationBridge = new NativeBridge(context, webView);
        this.appBridge = new BridgeHandler(context, agentWeb);
        FileUtils.decryptXor("");
        this.deviceBridge = new BridgeHandler(context, webView, 5);
        FileUtils.decryptXor("");
        this.toastBridge = new BridgeResponder(context, webView, 13);
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        PlayerCommandHandler playerCommandHandler2 = new PlayerCommandHandler(1);
        FileUtils.decryptXor("");
        playerCommandHandler2.channel = new BridgeResponder(context, webView, 14);
        playerCommandHandler2.args = new JSONObject();
        this.actionBridge = playerCommandHandler2;
        FileUtils.decryptXor("");
        this.networkBridge = new BridgeHandler(context, webView, 6);
        FileUtils.decryptXor("");
        // Unlike storageBridge, uiBridge is built without the ShellState.
        this.uiBridge = new ContextHandler(context, webView);
    }

    /**
     * Called from page JavaScript. text must be a JSON object string; message and defaultValue are
     * passed unchanged to the chosen handler.
     */
    @JavascriptInterface
    public final String asyncJavaPrompt(final String message, final String text, final String defaultValue) {
        BridgeResponder helper;
        // These checks run outside the try, so a null argument escapes as an exception and does
        // not become an error reply.
        NullChecks.checkNotNullParameter(message, FileUtils.decryptXor(""));
        NullChecks.checkNotNullParameter(text, FileUtils.decryptXor(""));
        NullChecks.checkNotNullParameter(defaultValue, FileUtils.decryptXor(""));
        helper = this.webViewHelper;
        try {
            // Malformed JSON throws JSONException here, and the catch below turns it into an error
            // reply.
            JSONObject request = new JSONObject(text);
            String type = request.optString(FileUtils.decryptXor(""));
            request.optString(FileUtils.decryptXor(""));
            int i = AppConfig.logLevel;
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            if (type != null) {
                // dispatch on the hash first, then confirm with the decoded name
                switch (type.hashCode()) {
                    // Each label is a String.hashCode value. For example, "abc" hashes to
                    // 97·31²+98·31+99 = 96354, which matches no label, so it falls to default and
                    // gets the error reply. A different name with a colliding hash fails equals,
                    // breaks out and also gets the error reply.
                    case -1183762788:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.navigationBridge.handleAction(message, request, defaultValue);
                        }
                        break;
                    case -1145698329:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.jsonResponder.execute(message, request, defaultValue);
                        }
                        break;
                    case -517618225:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.uiBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 101759:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.deviceBridge.execute(message, request, defaultValue);
                        }
                        break;
                    // This type and the one under case 1901043637 both go to networkBridge.
                    case 102570:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.networkBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 114381:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.cookieBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 117724:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.storageBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 3143036:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.toastBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 3213448:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.actionBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 93166550:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.callbackBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 980939530:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.fileBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 1223471129:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.appBridge.execute(message, request, defaultValue);
                        }
                        break;
                    case 1901043637:
                        if (type.equals(FileUtils.decryptXor(""))) {
                            return this.networkBridge.execute(message, request, defaultValue);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Unknown or unmatched types end here; the reply puts the type text after a prefix and
            // closes with a quote mark.
            String result = BridgeResponder.error(FileUtils.decryptXor("") + type + "”").toString();
            NullChecks.checkNotNull(result);
            return result;
        } catch (Exception e) {
            int i2 = AppConfig.logLevel;
            FileUtils.decryptXor("");
            e.getMessage();
            FileUtils.decryptXor("");
            // getMessage can return null, so fallback text is used in its place; exceptions thrown
            // inside any handler's execute also end here.
            String message2 = e.getMessage();
            if (message2 == null) {
                message2 = FileUtils.decryptXor("");
            }
            BridgeResponder.error(message2).toString();
            String message3 = e.getMessage();
            if (message3 == null) {
                message3 = FileUtils.decryptXor("");
            }
            String strJsonBuilder = BridgeResponder.error(message3).toString();
            NullChecks.checkNotNullExpressionValue(strJsonBuilder, FileUtils.decryptXor(""));
            return strJsonBuilder;
        }
    }
}
