/*
 * Adapts Java-WebSocket client callbacks to the bridge by forwarding each one to the listener's
 * emit. emit then answers the page function bound when the socket was connected.
 */
package app.bridge;

import java.net.URI;

import org.java_websocket.WebSocketImpl;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public final class BridgeSocketClient extends WebSocketClient {
    public final BridgeHandler listener;
    public final WebSocketImpl connection;
    public Thread readThread;

    public BridgeSocketClient(WebSocketBridge owner, URI uri, BridgeHandler listener) {
        super(uri);
        this.listener = listener;
        // Captures the library's connection object once, at construction.
        this.connection = (WebSocketImpl) getConnection();
    }

    @Override
    public final void onOpen(ServerHandshake handshake) {
        // Open events carry an empty string as data.
        listener.emit(0, "");
    }

    @Override
    public final void onMessage(String message) {
        listener.emit(1, message);
    }

    @Override
    public final void onClose(int code, String reason, boolean remote) {
        // Only the reason text is passed on; the close code and the remote flag are dropped.
        listener.emit(2, reason);
    }

    @Override
    public final void onError(Exception ex) {
        // The exception message may be null, and it is passed on as is.
        listener.emit(3, ex.getMessage());
    }
}
