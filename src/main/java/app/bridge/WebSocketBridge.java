package app.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.java_websocket.exceptions.NotSendableException;

import app.util.FileUtils;

import config.AppConfig;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.framing.TextFrame;
import lazy.LazyValue;
import runtime.NullChecks;

import java.io.Serializable;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONObject;

public final class WebSocketBridge {
    public Object data;
    public Object callback;
    public Object client;
    public Serializable url;
    public boolean firstLoad;

    public WebSocketBridge(Context context) {
        NullChecks.checkParameterNotNull(context, FileUtils.decryptXor(""));
        this.data = context;
        FileUtils.decryptXor("");
        this.callback = (Activity) context;
        LazyFactory clientFactory = new LazyFactory(0, this);
        this.client = new LazyValue(clientFactory);
        LazyFactory urlFactory = new LazyFactory(1, this);
        this.url = new LazyValue(urlFactory);
        this.firstLoad = true;
    }

    public final void close() {
        try {
            BridgeSocketClient socket = this.client instanceof BridgeSocketClient ? (BridgeSocketClient) this.client : null;
            if (socket == null) {
                throw new Exception(FileUtils.decryptXor(""));
            } else if (!socket.connection.isOpen()) {
                throw new Exception(FileUtils.decryptXor(""));
            } else {
                BridgeSocketClient active = (BridgeSocketClient) this.client;
                if (active != null) {
                    active.connection.close(CloseFrame.NORMAL, "", false);
                    return;
                }
                NullChecks.throwUninitialized(FileUtils.decryptXor(""));
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void copyToClipboard(String text) {
        NullChecks.checkParameterNotNull(text, FileUtils.decryptXor(""));
        Object systemService = ((Context) this.data).getSystemService(FileUtils.decryptXor(""));
        NullChecks.checkNotNull(systemService, FileUtils.decryptXor(""));
        ClipboardManager clipboard = (ClipboardManager) systemService;
        ClipData clip = ClipData.newPlainText(FileUtils.decryptXor(""), text);
        clipboard.setPrimaryClip(clip);
    }

    public final void connect(String config, BridgeHandler callback) {
        try {
            NullChecks.checkParameterNotNull(config, FileUtils.decryptXor(""));
            FileUtils.decryptXor("");
            JSONObject jSONObject;
            try {
                jSONObject = new JSONObject(config);
                this.data = jSONObject;
            } catch (Exception e) {
                throw new Exception(FileUtils.decryptXor(""));
            }

            if (jSONObject.has(FileUtils.decryptXor(""))) {
                String value = ((JSONObject) this.data).getString(FileUtils.decryptXor(""));
                NullChecks.checkExpressionNotNull(value, FileUtils.decryptXor(""));
                this.url = value;
                if (this.firstLoad) {
                    int logLevel = AppConfig.logLevel;
                    FileUtils.decryptXor("");

                    try {
                        BridgeSocketClient existing = (BridgeSocketClient) this.client;
                        if (existing == null) {
                            NullChecks.throwUninitialized(FileUtils.decryptXor(""));
                            throw null;
                        }
                        String reason = FileUtils.decryptXor("");
                        existing.connection.close(CloseFrame.NORMAL, reason, false);
                        this.firstLoad = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.callback = callback;
                String address = (String) this.url;
                if (address == null) {
                    NullChecks.throwUninitialized(FileUtils.decryptXor(""));
                    throw null;
                }
                URI uri = new URI(address);
                BridgeHandler listener = (BridgeHandler) this.callback;
                if (listener == null) {
                    NullChecks.throwUninitialized(FileUtils.decryptXor(""));
                    throw null;
                }
                BridgeSocketClient socket = new BridgeSocketClient(this, uri, listener);
                this.client = socket;
                if (socket.readThread != null) {
                    throw new IllegalStateException("WebSocketClient objects are not reuseable");
                }
                (socket.readThread = new Thread(socket)).setDaemon(false);
                socket.readThread.setName("WebSocketConnectReadThread-" + socket.readThread.getId());
                socket.readThread.start();
                this.firstLoad = true;
            } else {
                throw new Exception(FileUtils.decryptXor(""));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void send(String data) {
        try {
            NullChecks.checkParameterNotNull(data, FileUtils.decryptXor(""));
            BridgeSocketClient socket = this.client instanceof BridgeSocketClient ? (BridgeSocketClient) this.client : null;
            if (socket == null) {
                throw new Exception(FileUtils.decryptXor(""));
            } else if (!socket.connection.isOpen()) {
                throw new Exception(FileUtils.decryptXor(""));
            } else {
                JSONObject message = new JSONObject(data);
                this.data = message;
                socket = (BridgeSocketClient) this.client;
                if (socket != null) {
                    String text = message.optString(FileUtils.decryptXor(""));
                    WebSocketImpl conn = socket.connection;
                    if (text == null) {
                        conn.getClass();
                        throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
                    }

                    Draft protocol = conn.getDraft();
                    boolean masked = true;
                    protocol.getClass();
                    TextFrame framedata = new TextFrame();
                    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                    framedata.setPayload(ByteBuffer.wrap(bytes));
                    framedata.setTransferemasked(masked);

                    try {
                        framedata.isValid();
                    } catch (InvalidDataException e) {
                        throw new NotSendableException(e);
                    }

                    conn.sendFrame(Collections.singletonList(framedata));
                } else {
                    NullChecks.throwUninitialized(FileUtils.decryptXor(""));
                    throw null;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public WebSocketBridge() {}

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
