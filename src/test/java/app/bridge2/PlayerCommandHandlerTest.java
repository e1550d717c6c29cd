/*
 * Robolectric tests drive the two kinds of PlayerCommandHandler: media playback and file download.
 * A WebView records every evaluateJavascript call, and the tests read what reached the page from
 * that record. Playback and download report later, from timers or worker threads. await therefore
 * idles the main looper and polls the recorded calls until one ends with the expected tail, which
 * is the script's second argument. Playback state lives in the static MediaPlayerHolder fields
 * player and timer, which the tests replace directly to check repeat, failure and the order of
 * release. The download test serves a fixed body from a local HTTP server.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.bridge.BridgeResponder;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.bridge.MediaPlayerHolder;
import app.bridge.PlaybackProgressListener;
import app.bridge.PlaybackProgressTask;
import app.bridge.PlaybackStartListener;
import common.Coroutines;
import runtime.CallHolder;

@RunWith(RobolectricTestRunner.class)
public class PlayerCommandHandlerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private WebView page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebView(activity) {
            @Override
            public void evaluateJavascript(String js, ValueCallback<String> cb) {
                calls.add(js);
            }
        };
        activity.setContentView(page);
    }

    // as JsBridge builds it
    private PlayerCommandHandler handler(int kind) {
        // Wires the handler as the bridge does: a responder for the recording page and an empty
        // args object, which the download test later fills.
        PlayerCommandHandler h = new PlayerCommandHandler(kind);
        h.channel = new BridgeResponder(activity, page, 14);
        h.args = new JSONObject();
        return h;
    }

    // waits until the page got a call ending in `tail`; returns it
    private String await(String tail) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling the looper each round; on
        // timeout the error lists every recorded call.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            for (String js : calls) {
                if (js.endsWith(tail)) {
                    return js;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError(calls.toString());
    }

    @Test
    public void playbackReportsProgressAndStops() throws Exception {
        // Registers song.mp3 with the media player shadow as a 5000 ms track, so prepare and
        // playback work without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerCommandHandler h = handler(0);
        // the first branch (playback) runs; the URL is read under the hidden key
        assertEquals("{\"code\":2,\"data\":\"\"}", h.execute("cb", new JSONObject(), "{\"\":\"song.mp3\"}"));
        // The first report ends with ,0): duration 5 s, current 0 and progress 0, with the request
        // echoed as extra.
        String first = await(",0)");
        assertEquals("cb({\"msg\":\"\",\"success\":true,\"data\":{\"duration\":5,\"current\":0,\"progress\":0},\"extra\":{\"\":\"song.mp3\"}},0)", first);
        assertTrue(MediaPlayerHolder.player.isPlaying());
        assertEquals(1f, shadowOf(MediaPlayerHolder.player).getLeftVolume(), 0f);
        // Advancing the main looper by 2 s fires a progress tick, and 2 of 5 seconds is 40
        // percent; 4 s more takes the track to its 5 s end and 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(await(",40)").contains("\"current\":2,\"progress\":40"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(await(",100)").contains("\"current\":5,\"progress\":100"));

        // repeat: the end is reported and playback starts again; the volume is set
        MediaPlayer p = MediaPlayerHolder.player = new MediaPlayer();
        p.setDataSource("song.mp3");
        p.prepare();
        calls.clear();
        // Calling onPrepared directly starts playback with volume 0.5 and repeat on; after 6 s the
        // end is reported with 100, and the loop below waits for playback to restart.
        new PlaybackStartListener(p, 0.5f, new PlaybackProgressListener(h, new CallHolder(0), "cb"), true).onPrepared(p);
        assertEquals(0.5f, shadowOf(p).getLeftVolume(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(",100)");
        for (int i = 0; i < 100 && !p.isPlaying(); i++) {
            Thread.sleep(10);
        }
        assertTrue(p.isPlaying());

        calls.clear();
        // An unregistered URL fails to play: the answer is a failure at 100, and the previous
        // player reaches the END state.
        assertEquals("{\"code\":2,\"data\":\"\"}", h.execute("cb", new JSONObject(), "{\"url\":\"unknown.mp3\"}"));
        assertTrue(await(",100)").contains("\"success\":false"));
        assertTrue(shadowOf(p).getState() == ShadowMediaPlayer.State.END);

        // a progress tick due as release() runs comes before the player goes
        MediaPlayer q = MediaPlayerHolder.player = new MediaPlayer();
        q.setDataSource("song.mp3");
        q.prepare();
        PlaybackProgressTask tick = new PlaybackProgressTask(new PlaybackProgressListener(h, new CallHolder(0), "cb"), false);
        // The overridden cancel runs one progress tick before the real cancel, so release triggers
        // that tick from inside its own timer cancel.
        MediaPlayerHolder.timer = new Timer() {
            @Override
            public void cancel() {
                tick.run();
                super.cancel();
            }
        };
        calls.clear();
        MediaPlayerHolder.release();
        // After release the player field is null, and the expected call ending in ,100) is a
        // failure with empty msg, data and extra.
        new DelayedSuccessTask(new CallHolder(0), h, "cb", 0).run();
        assertNull(MediaPlayerHolder.player);
        assertEquals("cb({\"msg\":\"\",\"success\":false,\"data\":\"\",\"extra\":\"\"},100)", await(",100)"));
    }

    @Test
    public void downloadReportsProgressAndErrors() throws Exception {
        byte[] body = new byte[100_000];
        Arrays.fill(body, (byte) 7);
        // Port 0 lets the system pick a free port; /f sends the 100000-byte body with its length
        // declared, so progress can be computed.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            PlayerCommandHandler h = handler(1);
            File dest = new File(tmp.getRoot(), "dl/f.bin");
            h.args.put("", dest.getPath()); // the destination is read under the hidden key
            // invoke starts the download and returns Unit at once; the answers come later from the
            // worker.
            assertEquals(Coroutines.UNIT, new ThreadLaunchFunction(new CallHolder(0), h, base + "/f").invoke("cb"));
            // The final answer has success false, the destination path under the empty key and an
            // empty extra; JSON writes slashes as \/, hence the replace.
            String last = await("\"success\":false,\"data\":{\"\":\"" + dest.getPath().replace("/", "\\/") + "\"},\"extra\":{\"\":\"\"}},100)");
            assertTrue(Arrays.equals(body, Files.readAllBytes(dest.toPath())));
            // More than three calls means intermediate progress was reported; the first must be a
            // success with a single-digit progress, and the call before the last ends at 100.
            assertTrue(calls.size() > 3);
            assertTrue(calls.get(0), calls.get(0).matches("cb\\(\\{\"msg\":\"\",\"success\":true,.*,[0-9]\\)"));
            assertEquals(last, calls.get(calls.size() - 1));
            assertTrue(calls.get(calls.size() - 2).endsWith(",100)"));

            calls.clear();
            new ThreadLaunchFunction(new CallHolder(0), h, base + "/missing").invoke("cb");
            // The server has no /missing context and answers 404, so the call fails at 100 with
            // the requested URL as msg.
            assertEquals("cb({\"msg\":\"" + (base + "/missing").replace("/", "\\/") + "\",\"success\":false,\"data\":\"\",\"extra\":\"\"},100)", await(",100)"));
        } finally {
            server.stop(0);
        }
    }
}
