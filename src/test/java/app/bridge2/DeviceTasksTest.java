/*
 * Robolectric tests drive the device-side bridge tasks against a real activity with a WebView
 * attached to it. They then inspect window flags, the vibrator and audio shadows, and the
 * JavaScript the page received. Each task writes its JSON answer into a CallHolder and posts a
 * cb(answer,100) call to the view. The answer helper runs the task, drains the main looper so that
 * post executes, and checks that the evaluated script matches the holder. setUp rebuilds the
 * shared BridgeHandler with empty params before every test, so a test that needs arguments
 * overwrites params before running a task.
 */
package app.bridge2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.WindowManager;
import android.webkit.WebView;

import app.bridge.SystemRunnable;
import app.bridge.BridgeHandler;

import app.bridge.WebSocketBridge;

import com.just.agentweb.AgentWeb;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import runtime.CallHolder;
import runtime.Flag;

@RunWith(RobolectricTestRunner.class)
public class DeviceTasksTest {
    private Activity activity;
    private WebView webView;
    private BridgeHandler host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        activity.setContentView(webView); // attached, so the answers' posts run
        host = new BridgeHandler(activity, webView, 5);
        // Every test starts from an empty parameter object, and the volume test replaces it with
        // its own value.
        host.params = new JSONObject();
    }

    /**
     * Runs the task synchronously, then idles the main looper, because the answer reaches the page
     * only through a posted evaluateJavascript. The last script must be exactly cb(<holder
     * value>,100), which ties the page answer to the holder, and the parsed holder value is
     * returned.
     */
    private JSONObject answer(WebView view, Runnable task, CallHolder result) throws Exception {
        task.run();
        ShadowLooper.idleMainLooper();
        assertEquals("cb(" + result.value + ",100)", shadowOf(view).getLastEvaluatedJavascript());
        return new JSONObject(result.value);
    }

    /**
     * The mode picks the DeviceTask branch used in these tests: 0 reads a vibration pattern, 1
     * cancels vibration, 2 and 3 set and clear FLAG_SECURE, and 4 changes a stream volume.
     */
    private boolean device(int mode) throws Exception {
        CallHolder result = new CallHolder(0);
        return answer(webView, new DeviceTask(host, result, "cb", mode), result).getBoolean("success");
    }

    private boolean screen(boolean keepOn) throws Exception {
        CallHolder result = new CallHolder(0);
        return answer(webView, new ScreenTask(host, keepOn, result, "cb"), result).getBoolean("success");
    }

    /**
     * True when any bit of f is present in the window's current layout flags; every constant
     * passed here is a single flag.
     */
    private boolean flag(int f) {
        return (activity.getWindow().getAttributes().flags & f) != 0;
    }

    @Test
    public void deviceTasksSetWindowFlagsStopVibratingAndAnswer() throws Exception {
        assertTrue(device(2));
        assertTrue(flag(WindowManager.LayoutParams.FLAG_SECURE));
        assertTrue(device(3));
        assertFalse(flag(WindowManager.LayoutParams.FLAG_SECURE));

        assertTrue(screen(true));
        assertTrue(flag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        assertTrue(screen(false));
        assertFalse(flag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        // Besides cancelling the vibrator, mode 1 clears firstLoad on the handler's device bridge.
        assertTrue(device(1));
        assertFalse(host.device.firstLoad);
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isCancelled());
    }

    @Test
    public void vibrationRunsThePatternButTheTaskGetsAnEmptyOne() throws Exception {
        // parseTimings splits on commas and tolerates spaces around each number, so "0, 200 ,100"
        // gives {0, 200, 100}.
        assertArrayEquals(new long[] {0, 200, 100}, BridgeHandler.parseTimings("0, 200 ,100"));
        WebSocketBridge bridge = host.device;
        // Runs the vibration directly rather than through DeviceTask; the shadow records the
        // pattern and a repeat index of -1, which plays the pattern once.
        new SystemRunnable(new long[] {0, 200, 100}, bridge, new Flag(), 2).run();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[] {0, 200, 100}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());

        // the pattern's key stays hidden: "" can't be parsed
        assertFalse(device(0));
    }

    @Test
    public void volumeTaskSetsTheHiddenStreamToZero() throws Exception {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Stream 0 starts at volume 3, so the later check for 0 shows the task changed it.
        audio.setStreamVolume(0, 3, 0);
        // The task receives v=4, yet stream 0 ends at 0, so the value under v does not decide the
        // new volume.
        host.params = new JSONObject().put("v", 4);
        assertTrue(device(4));
        assertEquals(0, audio.getStreamVolume(0));
    }

    @Test
    public void deviceHandlerStoresTheParamsAndStartsItsFirstTask() throws Exception {
        // execute stores the raw parameter string as params and answers at once with code 2,
        // meaning a task will call back later.
        JSONObject a = new JSONObject(host.execute("cb", new JSONObject(), "{\"a\":1}"));
        assertEquals(2, a.getInt("code"));
        assertEquals(1, host.params.getInt("a"));
        // The first task runs on another thread, so the loop polls for up to five seconds, idling
        // the main looper every 20 ms so the posted answer can reach the page.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(webView).getLastEvaluatedJavascript() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"success\":false"));
    }

    @Test
    public void webTasksReloadOrClearTheCacheAndAnswer() throws Exception {
        AgentWeb agentWeb = AgentWeb.with(activity);
        WebView view = agentWeb.getWebCreator().getWebView();
        activity.setContentView(view);
        // This constructor takes the AgentWeb itself; its execute reloads the page once without
        // clearing the cache and answers success.
        BridgeHandler app = new BridgeHandler(activity, agentWeb);
        assertEquals(2, new JSONObject(app.execute("cb", new JSONObject(), "{}")).getInt("code"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(view).getReloadInvocations());
        assertFalse(shadowOf(view).wasClearCacheCalled());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"success\":true"));

        CallHolder result = new CallHolder(0);
        // WebTask mode 1 clears the cache and reloads again, which raises the reload count to 2.
        assertTrue(answer(view, new WebTask(app, result, "cb", 1), result).getBoolean("success"));
        assertTrue(shadowOf(view).wasClearCacheCalled());
        assertEquals(2, shadowOf(view).getReloadInvocations());
    }
}
