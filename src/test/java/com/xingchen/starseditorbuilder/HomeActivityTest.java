/*
 * Launches BuildAppHomeActivity under Robolectric and drives its web view, debug button, dialogs
 * and launch configuration. Each test builds a fresh activity with start, reaches the WebView
 * through agentWeb, and reads the installed clients and bridge back from the ShadowWebView. Dialog
 * flows are followed through ShadowAlertDialog.getLatestAlertDialog: click presses a button and
 * returns whatever dialog is newest after the looper idles. ProgressConfig.enabled is static
 * shared state, so the network test restores it in a finally block.
 */
package com.xingchen.starseditorbuilder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.xingchen.starseditorbuildes.v.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import app.ui.DragTouchListener;
import app.ui.HomeActivityTask;
import app.ui.MessageDialogTask;
import app.web.AgentWebClient;
import app.web.DialogChromeClient;
import app.web.DownloadHandler;
import app.web.JsBridge;
import progress.ProgressConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * setup() runs the activity through create, start and resume. A null extra leaves the launch
     * JSON out, so the activity falls back to its default page.
     */
    static BuildAppHomeActivity start(String extra) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        if (extra != null) i.putExtra("BuildAppHomeActivity", extra);
        return Robolectric.buildActivity(BuildAppHomeActivity.class, i).setup().get();
    }

    /**
     * Idling the main looper lets work posted by the click run, such as a follow-up dialog, so the
     * returned dialog may be a new one rather than the clicked one.
     */
    static AlertDialog click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void launchShowsOverlayAndLoadsConfigPageWithClientsAndBridge() {
        BuildAppHomeActivity a = start(null);
        WebView w = a.agentWeb.getWebCreator().getWebView();
        ShadowWebView sw = shadowOf(w);
        DialogChromeClient chrome = (DialogChromeClient) sw.getWebChromeClient();
        // With no launch JSON, the page loaded is the default URL.
        assertEquals("https://example.com/", sw.getLastLoadedUrl());
        assertSame(a.binding.webLayout, w.getParent());
        assertTrue(sw.getWebViewClient() instanceof AgentWebClient);
        // variant 0 and mode 0 mark the home-screen setup; WebKitActivityTest expects 1 for both
        // in the other activity.
        assertEquals(0, chrome.variant);
        assertEquals(0, ((DownloadHandler) sw.getDownloadListener()).mode);
        assertTrue(sw.getJavascriptInterface("Android") instanceof JsBridge);
        // The overlay starts visible and stays up until page progress reaches the threshold.
        assertTrue(shadowOf(a.binding.debug).getOnTouchListener() instanceof DragTouchListener);
        assertEquals(View.VISIBLE, a.binding.loadingLayout.getVisibility());
        // Only prints what was built, to make the test output readable; nothing here is asserted.
        System.out.println("Home screen: loaded " + sw.getLastLoadedUrl()
                + "\n  webLayout=" + a.binding.webLayout.getClass().getSimpleName() + " holding "
                + a.binding.webLayout.getChildAt(0).getClass().getSimpleName()
                + "\n  loadingLayout=" + a.binding.loadingLayout.getClass().getSimpleName()
                + (a.binding.loadingLayout.getVisibility() == View.VISIBLE ? " (visible)" : " (hidden)")
                + "\n  debug=" + a.binding.debug.getClass().getSimpleName()
                + "\n  JS interface \"Android\" = " + sw.getJavascriptInterface("Android").getClass().getName());
        // The overlay hides exactly at ProgressConfig.THRESHOLD; one below it keeps it shown.
        chrome.onProgressChanged(w, ProgressConfig.THRESHOLD - 1);
        assertEquals(View.VISIBLE, a.binding.loadingLayout.getVisibility());
        chrome.onProgressChanged(w, ProgressConfig.THRESHOLD);
        assertEquals(View.GONE, a.binding.loadingLayout.getVisibility());
        // The overlay is shown again so that hiding it can be seen as the result of the error
        // callback alone.
        a.binding.loadingLayout.setVisibility(View.VISIBLE);
        // A main-frame load failure (code −2, "offline") must also hide the overlay.
        sw.getWebViewClient().onReceivedError(w, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.com/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "offline"; }
        });
        assertEquals(View.GONE, a.binding.loadingLayout.getVisibility());
    }

    @Test
    public void debugButtonDragsAndTapOpensTheDebugMenu() {
        BuildAppHomeActivity a = start(null);
        ShadowWebView sw = shadowOf(a.agentWeb.getWebCreator().getWebView());
        View d = a.binding.debug;
        View.OnTouchListener t = shadowOf(d).getOnTouchListener();
        float y = d.getY();
        // ACTION_DOWN is not consumed, while a move from y 500 to 650 is consumed and shifts the
        // button by the same 150.
        assertFalse(t.onTouch(d, ev(MotionEvent.ACTION_DOWN, 500)));
        assertTrue(t.onTouch(d, ev(MotionEvent.ACTION_MOVE, 650)));
        assertEquals(y + 150, d.getY(), 0.01);
        // An ACTION_UP that ends a drag must not open the debug menu.
        t.onTouch(d, ev(MotionEvent.ACTION_UP, 650));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a drag is told by how far the button went, wherever the finger is on the screen
        t.onTouch(d, ev(MotionEvent.ACTION_DOWN, d.getY()));
        t.onTouch(d, ev(MotionEvent.ACTION_MOVE, d.getY() + 300));
        t.onTouch(d, ev(MotionEvent.ACTION_UP, d.getY()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Each pass is a tap with no movement at y 400: the UP returns false, opens the menu
        // dialog, and clicking one card closes that dialog.
        int[] cards = {R.id.refresh, R.id.clearCache, R.id.close};
        for (int id : cards) {
            t.onTouch(d, ev(MotionEvent.ACTION_DOWN, 400));
            assertFalse(t.onTouch(d, ev(MotionEvent.ACTION_UP, 400)));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        // After the loop, the refresh card has reloaded the page exactly once and the clear-cache
        // card has cleared the WebView cache.
        assertEquals(1, sw.getReloadInvocations());
        assertTrue(sw.wasClearCacheCalled());
        // copy URL asks for a hidden service name: null -> NullPointerException (hidden)
        t.onTouch(d, ev(MotionEvent.ACTION_DOWN, 400));
        t.onTouch(d, ev(MotionEvent.ACTION_UP, 400));
        View copy = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.copyUrl);
        assertThrows(NullPointerException.class, copy::performClick);
    }

    /**
     * Builds an event at x 10 with zero down and event times and no meta state; only the action
     * and y vary between calls.
     */
    static MotionEvent ev(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void launchJsonAndCustomViewDriveShellState() {
        // The launch JSON chooses both the page and the fullscreen shell state.
        BuildAppHomeActivity a = start("{\"url\":\"https://example.org/\",\"fullscreen\":true}");
        int full = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals("https://example.org/", shadowOf(a.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        assertTrue(a.shellState.enabled);
        // fullscreen true in the launch JSON sets shellState.enabled and the window's
        // FLAG_FULLSCREEN at start-up.
        assertEquals(full, a.getWindow().getAttributes().flags & full);
        DialogChromeClient chrome = (DialogChromeClient) shadowOf(a.agentWeb.getWebCreator().getWebView()).getWebChromeClient();
        // Showing a custom view (an empty callback is enough here) marks the shell visible and
        // asks for sensor landscape.
        chrome.onShowCustomView(new View(a), () -> { });
        assertTrue(a.shellState.enabled && a.shellState.visible);
        assertEquals(full, a.getWindow().getAttributes().flags & full);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        chrome.onHideCustomView();
        // the start config's fullscreen outlasts the video
        assertTrue(a.shellState.enabled);
        assertFalse(a.shellState.visible);
        assertEquals(full, a.getWindow().getAttributes().flags & full);
        // Hiding the custom view clears visible and sets the orientation back to unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
        // With fullscreen false at launch, a show-then-hide cycle leaves the shell disabled and
        // the fullscreen flag clear.
        BuildAppHomeActivity plain = start("{\"url\":\"https://example.org/\",\"fullscreen\":false}");
        chrome = (DialogChromeClient) shadowOf(plain.agentWeb.getWebCreator().getWebView()).getWebChromeClient();
        chrome.onShowCustomView(new View(plain), () -> { });
        chrome.onHideCustomView();
        assertFalse(plain.shellState.enabled);
        assertEquals(0, plain.getWindow().getAttributes().flags & full);
        // a launch JSON that is not JSON ends in the error notice
        BuildAppHomeActivity bad = start("not json");
        // When parsing fails, no web view is built, and the error dialog cannot be cancelled, so
        // its button is the only way out.
        assertNull(bad.agentWeb);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(bad.isFinishing());
    }

    @Test
    public void noticesErrorsAndPermissionDialogs() {
        BuildAppHomeActivity a = start(null);
        // A MessageDialogTask shows its text in a non-cancellable dialog.
        new MessageDialogTask(a, "update ready", 0).run();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("update ready", shadowOf(d).getMessage());
        assertFalse(shadowOf(d).isCancelable());
        // its button re-shows a notice whose text is hidden (empty)
        AlertDialog notice = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", shadowOf(notice).getMessage());
        assertFalse(a.isFinishing());
        // A granted result for request 1 shows no new dialog, so the notice is still the latest
        // one.
        a.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        a.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {PackageManager.PERMISSION_DENIED});
        // After a denial, the dialog's positive button opens this app's details settings and
        // leaves the activity running.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.isFinishing());
        // A second positive click on the newest dialog finishes the activity.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        BuildAppHomeActivity b = start(null);
        // A HomeActivityTask with code 3 shows a dialog whose negative button finishes the
        // activity.
        new HomeActivityTask(b, 3).run();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
        BuildAppHomeActivity c = start(null);
        // showError shows the given text, and its positive button finishes the activity.
        c.showError("boom");
        assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(c.isFinishing());
    }

    @Test
    public void networkWatchRegistersNothingWhileServiceNameIsHidden() {
        BuildAppHomeActivity a = start(null);
        // The flag is static, so the finally block sets it back even if the task throws, and later
        // tests see the default.
        ProgressConfig.enabled = true;
        try {
            new HomeActivityTask(a, 0).run();
        } finally {
            ProgressConfig.enabled = false;
        }
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // The network watch task registers no ConnectivityManager callback and does not finish the
        // activity.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        assertFalse(a.isFinishing());
    }
}
