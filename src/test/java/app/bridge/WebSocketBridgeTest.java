/*
 * Robolectric tests of the WebSocket path behind JsBridge's jsonResponder. setUp gives the bridge
 * a BridgeResponder on a WebView whose evaluateJavascript only records each script. await polls
 * those records while idling the main looper. One test runs a local WebSocket server and checks
 * connect, incoming and outgoing messages, close and reconnect, each seen as a script of the form
 * cb(json,n). The other test checks failures of an unconnected socket, bad configs and a refused
 * connection.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.web.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class WebSocketBridgeTest {
    /**
     * Every script the bridge would run in the page, in call order; await reads it by 1-based
     * position.
     */
    private final List<String> calls = new ArrayList<>();
    private BridgeResponder responder;
    private JsBridge bridge;

    @Before
    public void setUp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(a) {
            @Override
            public void evaluateJavascript(String js, ValueCallback<String> cb) {
                calls.add(js);
            }
        };
        a.setContentView(page);
        responder = new BridgeResponder(a, page, 14);
        bridge = new JsBridge(a, AgentWeb.with(a), new ShellState(a));
        bridge.jsonResponder.responder = responder; // the page's answers are recorded
    }

    private String await(int count) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 seconds, each idling the main looper so posted
        // callbacks run; await(2) returns the second recorded script.
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(calls.toString(), calls.size() >= count);
        return calls.get(count - 1);
    }

    @Test
    public void socketEventsReachThePage() throws Exception {
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        CountDownLatch started = new CountDownLatch(1);
        // Port 0 lets the system pick a free port. The server greets each connection with hello
        // and queues every text it receives.
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send("hello"); }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) { received.add(message); }
            public void onError(WebSocket conn, Exception ex) { }
            public void onStart() { started.countDown(); }
        };
        server.start();
        assertTrue(started.await(5, TimeUnit.SECONDS));
        try {
            // the address is read under a hidden key: only the empty key carries it
            String config = "{\"\":\"ws://127.0.0.1:" + server.getPort() + "\"}";
            // execute answers at once with code 2. The open event then reaches the page as the
            // first script, with empty data and 0, and the greeting arrives as the second.
            assertEquals("{\"code\":2,\"data\":\"\"}", bridge.jsonResponder.execute("cb", new JSONObject(), config));
            assertEquals("cb({\"msg\":\"\",\"success\":true,\"data\":\"\",\"extra\":\"\"},0)", await(1));
            assertEquals("cb({\"msg\":\"\",\"success\":true,\"data\":\"hello\",\"extra\":\"\"},0)", await(2));
            WebSocketBridge socket = bridge.jsonResponder.socket;
            // The server must receive exactly one message per send, in send order, with the
            // payloads asserted below.
            socket.send("{\"\":\"ping\"}");
            socket.send("{\"text\":\"ping\"}");
            assertEquals("ping", received.poll(5, TimeUnit.SECONDS));
            assertEquals("", received.poll(5, TimeUnit.SECONDS));
            socket.close();
            // Closing produces a third script whose last argument is 100; after that, both send
            // and close throw.
            assertEquals("cb({\"msg\":\"\",\"success\":true,\"data\":\"\",\"extra\":\"\"},100)", await(3));
            assertThrows(Exception.class, () -> socket.send("{}"));
            assertThrows(Exception.class, socket::close);
            // connecting again closes the socket that is open
            bridge.jsonResponder.execute("cb", new JSONObject(), config);
            // Waits for the open event of the new connection before taking its client as first.
            await(4);
            BridgeSocketClient first = (BridgeSocketClient) socket.client;
            bridge.jsonResponder.execute("cb", new JSONObject(), config);
            // Polls for about 5 seconds, because the first connection need not be closed yet when
            // execute returns.
            for (int i = 0; i < 500 && !first.connection.isClosed(); i++) {
                Thread.sleep(10);
            }
            assertTrue(first.connection.isClosed());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void socketErrorPaths() throws Exception {
        // This socket is never connected. send, close and both bad configs throw, while execute
        // turns the rejected config into a code 0 reply instead of an exception.
        WebSocketBridge socket = new WebSocketBridge();
        BridgeHandler listener = new BridgeHandler(responder, "cb");
        assertThrows(Exception.class, () -> socket.send("{}"));
        assertThrows(Exception.class, socket::close);
        assertThrows(Exception.class, () -> socket.connect("not json", listener));
        assertThrows(Exception.class, () -> socket.connect("{\"url\":\"ws://127.0.0.1:1\"}", listener));
        assertEquals("{\"code\":0,\"msg\":\"\"}", bridge.jsonResponder.execute("cb", new JSONObject(), "{\"url\":\"ws://127.0.0.1:1\"}"));

        int port;
        // Binding port 0 and closing the socket at once gives a port that was just free and now
        // has no listener, so the connect below is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        socket.connect("{\"\":\"ws://127.0.0.1:" + port + "\"}", listener);
        // A refused connection produces an error script with success false ending in 0, then a
        // second script ending in 100.
        String error = await(1);
        assertTrue(error, error.startsWith("cb({\"msg\":\"\",\"success\":false,") && error.endsWith(",0)"));
        assertTrue(await(2).endsWith(",100)"));
    }
}
