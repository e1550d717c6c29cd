/*
 * Robolectric tests check the intent-starting tasks of the native bridge. Each task starts an
 * activity or requests permissions, then posts a cb(answer,100) script, which the answer helper
 * compares with its CallHolder. Started intents are read back in order from the activity shadow
 * with next, which returns null once nothing more was started. setUp turns on StrictMode's death
 * on file URI exposure and tearDown turns it off again, so the setting does not carry over into
 * other tests.
 */
package app.bridge2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Settings;
import android.webkit.WebView;

import app.bridge.SystemRunnable;
import app.bridge.BridgeHandler;

import app.webbridge.NativeBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import runtime.CallHolder;

@RunWith(RobolectricTestRunner.class)
public class IntentTasksTest {
    private Activity activity;
    private WebView webView;
    private NativeBridge bridge;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        activity.setContentView(webView); // attached, so the answers' posts run
        bridge = new NativeBridge(activity, webView);
        fileUriExposure("enable"); // on devices, a file:// URI may not leave an app that targets SDK 24+
    }

    @After
    public void tearDown() throws Exception {
        fileUriExposure("disable");
    }

    /**
     * Calls StrictMode's enableDeathOnFileUriExposure or disableDeathOnFileUriExposure by
     * reflection, chosen by verb; the methods are static and take no arguments, hence
     * invoke(null).
     */
    private static void fileUriExposure(String verb) throws Exception {
        StrictMode.class.getMethod(verb + "DeathOnFileUriExposure").invoke(null);
    }

    // Runs the task, checks the answer posted to the page and returns it.
    private JSONObject answer(Runnable task, CallHolder result) throws Exception {
        task.run();
        ShadowLooper.idleMainLooper();
        assertEquals("cb(" + result.value + ",100)", shadowOf(webView).getLastEvaluatedJavascript());
        return new JSONObject(result.value);
    }

    /**
     * Modes used here: 0 starts an action by name, 1 views a URL, 2 shares text, 3 shares a file,
     * 4 views a file, 5 takes the uninstall branch and 6 launches a package.
     */
    private JSONObject action(String arg, int mode) throws Exception {
        CallHolder result = new CallHolder(0);
        return answer(new ActionTask(bridge, arg, result, "cb", mode), result);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void actionTasksStartTheirIntentsAndAnswer() throws Exception {
        assertTrue(action("android.intent.action.DIAL", 0).getBoolean("success"));
        assertEquals("android.intent.action.DIAL", next().getAction());

        assertTrue(action("https://example.org/a", 1).getBoolean("success"));
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a", view.getDataString());

        action("hi", 2);
        // The share arrives wrapped in a chooser, so the real intent is read from its
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hi", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());

        // The file modes turn an absolute path into a content URI of the app's file provider, with
        // the path placed under the root segment, and grant read permission on it.
        String provider = "content://com.xingchen.starseditorbuildes.v.fileprovider/";
        assertTrue(action("/tmp/f.txt", 3).getBoolean("success"));
        share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(provider + "root/tmp/f.txt"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        assertTrue(action("/tmp/f.txt", 4).getBoolean("success"));
        view = next();
        assertEquals(provider + "root/tmp/f.txt", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Mode 6 answers data true and starts the launch intent for an installed package; for an
        // unknown package it still answers success, with data false, and starts nothing.
        assertTrue(action(activity.getPackageName(), 6).getBoolean("data"));
        assertEquals(activity.getPackageName(), next().getComponent().getPackageName());
        JSONObject none = action("no.such.app", 6);
        assertTrue(none.getBoolean("success"));
        assertFalse(none.getBoolean("data"));
        assertNull(next());
    }

    @Test
    public void actionTasksAnswerTheErrorWhenNothingCanStart() throws Exception {
        // With activity checking on, starting an intent that no activity resolves throws, so modes
        // 0, 1 and 4 must answer failure with a msg and the marker extra.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int mode : new int[] {0, 1, 4}) {
            JSONObject a = action("no.such.ACTION", mode);
            assertFalse(a.getBoolean("success"));
            assertTrue(a.has("msg"));
            assertEquals("MjIMOwMjaw==\n", a.getString("extra"));
        }
        // A null path makes both file modes answer failure.
        assertFalse(action(null, 3).getBoolean("success"));
        assertFalse(action(null, 4).getBoolean("success"));
    }

    @Test
    public void uninstallStartsAnEmptyActionBecauseItsStringsStayHidden() throws Exception {
        // The uninstall branch starts an intent with an empty action and the package name,
        // unchanged, as its data.
        assertTrue(action("com.other", 5).getBoolean("success"));
        Intent intent = next();
        assertEquals("", intent.getAction());
        assertEquals("com.other", intent.getDataString());
    }

    @Test
    public void appDetailsTaskOpensTheSettingsScreen() throws Exception {
        CallHolder result = new CallHolder(0);
        // SystemRunnable kind 5 opens the app details settings screen with a package: URI for this
        // app.
        assertTrue(answer(new SystemRunnable(bridge, result, "cb", 5), result).getBoolean("success"));
        Intent intent = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void installedCheckIsNotReachedBecauseDispatchStaysHidden() throws Exception {
        // For this request handleAction answers code 0 with an empty msg.
        JSONObject a = new JSONObject(bridge.handleAction("cb", new JSONObject("{\"m\":\"x\"}"), "{\"p\":\"" + activity.getPackageName() + "\"}"));
        assertEquals(0, a.getInt("code"));
        assertEquals("", a.getString("msg"));
    }

    @Test
    public void launchTasksStartEmptyActionsOrAskForEmptyPermissions() throws Exception {
        // Handler kind 6 launches during execute itself: the answer is code 1, and an activity
        // with an empty action has already been started.
        BridgeHandler host = new BridgeHandler(activity, webView, 6);
        JSONObject a = new JSONObject(host.execute("cb", new JSONObject(), "{}"));
        assertEquals(1, a.getInt("code"));
        assertEquals("", next().getAction());

        // IntentLaunchTask mode 1 starts an intent with an empty action and the package name as
        // data; mode 2 requests two permissions, both empty strings.
        new IntentLaunchTask(host, 1).run();
        Intent details = next();
        assertEquals("", details.getAction());
        assertEquals(activity.getPackageName(), details.getDataString());

        new IntentLaunchTask(host, 2).run();
        assertArrayEquals(new String[] {"", ""}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A parameter string that is not JSON gives code 0.
        assertEquals(0, new JSONObject(host.execute("cb", new JSONObject(), "not json")).getInt("code"));
    }
}
