/*
 * Robolectric tests cover the web clients of two activities that host an AgentWeb view: the home
 * activity and the web kit activity. The web kit activity is started with a JSON extra holding the
 * page URL. Most tests loop over both activities, reach the WebView through web, and call the
 * chrome client, view client and download listener directly. They then check dialogs, toasts and
 * started intents through the shadows. click presses a button on the latest alert dialog and idles
 * the main looper so the click's effects finish before the assertions.
 */
package app.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;
import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import progress.ProgressConfig;
import webbridge.ActionClickListener;
import webbridge.JsCallbackRegistry;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String PAGE = "https://example.com/a";

    static BuildAppHomeActivity home() {
        return Robolectric.buildActivity(BuildAppHomeActivity.class).setup().get();
    }

    static BuildAppDefaultWebKitActivity webKit() {
        // The extra is keyed by the activity's class name and carries the start URL inside a JSON
        // object.
        Intent i = new Intent().putExtra("BuildAppDefaultWebKitActivity", "{\"url\":\"" + PAGE + "\"}");
        return Robolectric.buildActivity(BuildAppDefaultWebKitActivity.class, i).setup().get();
    }

    static WebView web(Activity a) {
        return (a instanceof BuildAppHomeActivity ? ((BuildAppHomeActivity) a).agentWeb
                : ((BuildAppDefaultWebKitActivity) a).agentWeb).getWebCreator().getWebView();
    }

    static AlertDialog click(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /**
     * Builds a fixed main-frame GET request with a user gesture and no headers for whatever URL
     * the client should see.
     */
    static WebResourceRequest req(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void jsDialogsShowThePageTextAndAnswerTheResult() {
        for (Activity a : new Activity[] {home(), webKit()}) {
            WebView w = web(a);
            WebChromeClient c = shadowOf(w).getWebChromeClient();
            JsResult[] rs = new JsResult[5];
            // Five results, used for the alert, confirm OK, confirm cancel, unload OK and unload
            // cancel; their listeners do nothing.
            for (int i = 0; i < 5; i++) rs[i] = new JsResult(r -> { });
            assertTrue(c.onJsAlert(w, PAGE, "hello", rs[0]));
            AlertDialog d = click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("hello", shadowOf(d).getMessage());
            assertFalse(shadowOf(d).isCancelable());
            // the title and button labels are hidden: no title, no visible button (hidden)
            assertEquals("", shadowOf(d).getTitle().toString());
            assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
            c.onJsConfirm(w, PAGE, "sure?", rs[1]);
            click(DialogInterface.BUTTON_POSITIVE);
            c.onJsConfirm(w, PAGE, "sure?", rs[2]);
            click(DialogInterface.BUTTON_NEGATIVE);
            c.onJsBeforeUnload(w, PAGE, "leave?", rs[3]);
            click(DialogInterface.BUTTON_POSITIVE);
            c.onJsBeforeUnload(w, PAGE, "leave?", rs[4]);
            assertEquals("leave?", shadowOf(click(DialogInterface.BUTTON_NEGATIVE)).getMessage());
            List<String> answers = new ArrayList<>();
            // Each result is named by its final state: cancelled, confirmed, or neither.
            for (JsResult r : rs) answers.add(shadowOf(r).wasCancelled() ? "cancel" : r.getResult() ? "ok" : "none");
            assertEquals(Arrays.asList("ok", "ok", "cancel", "ok", "cancel"), answers);
            JsPromptResult p = new JsPromptResult(r -> { });
            // The dialog's EditText gets new text before the positive button is pressed, and that
            // text becomes the prompt result.
            assertTrue(c.onJsPrompt(w, PAGE, "name?", "x", p));
            ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("bob");
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("bob", p.getStringResult());
        }
    }

    @Test
    public void linksLoadInTheViewAndTheOpenListenerOpensOutside() {
        for (Activity a : new Activity[] {home(), webKit()}) {
            WebView w = web(a);
            WebViewClient c = shadowOf(w).getWebViewClient();
            // every pattern is hidden (""), so every link loads in the view; the ask dialog never shows (hidden)
            assertTrue(c.shouldOverrideUrlLoading(w, req("tel:123")));
            assertEquals("tel:123", shadowOf(w).getLastLoadedUrl());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // In both variants OpenUrlClickListener starts an ACTION_VIEW for the request URL.
            for (int variant = 0; variant < 2; variant++) {
                new OpenUrlClickListener(w, req("market://x" + variant), variant).onClick(null, 0);
                Intent out = shadowOf(a).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, out.getAction());
                assertEquals("market://x" + variant, out.getDataString());
            }
        }
    }

    @Test
    public void downloadsOnlyToastAndTheDialogListenersOpenOrCopy() {
        String url = "https://example.com/f.zip";
        for (Activity a : new Activity[] {home(), webKit()}) {
            DownloadHandler h = (DownloadHandler) shadowOf(web(a)).getDownloadListener();
            int shown = ShadowDialog.getShownDialogs().size();
            // The listener gets content length 10 and an empty content disposition.
            h.onDownloadStart(url, "ua", "", "application/zip", 10);
            // the hidden pattern matches every link: an empty toast, never the dialog (hidden)
            assertEquals("", ShadowToast.getTextOfLatestToast());
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            // Mode 0 marks the home activity's listener, which pairs with ConfirmClickListener;
            // the web kit listener pairs with ActionClickListener.
            boolean isHome = h.mode == 0;
            // Index 0 on either listener dismisses the dialog it gets and views the download URL
            // outside the app.
            AlertDialog d = new AlertDialog.Builder(a).setMessage("m").show();
            (isHome ? new ConfirmClickListener(url, h, 0) : new ActionClickListener(url, h, 0)).onClick(d, 0);
            assertFalse(d.isShowing());
            Intent out = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(url, out.getDataString());
            // copying asks for a hidden service name: null -> NullPointerException (hidden)
            DialogInterface.OnClickListener copy = isHome ? new ConfirmClickListener(url, h, 1) : new ActionClickListener(url, h, 1);
            AlertDialog d2 = new AlertDialog.Builder(a).setMessage("m").show();
            assertThrows(NullPointerException.class, () -> copy.onClick(d2, 0));
        }
    }

    @Test
    public void scrollSaversAndRestorersFailOnTheHiddenDigest() {
        BuildAppHomeActivity h = home();
        WebView w = web(h);
        // scrollTo runs the scroll saver, which throws a RuntimeException wrapping
        // NoSuchAlgorithmException; onPageFinished throws too, so no position is stored and the
        // loading layout stays visible.
        Exception e = assertThrows(RuntimeException.class, () -> w.scrollTo(0, 300));
        assertTrue(e.getCause() instanceof NoSuchAlgorithmException);
        assertThrows(RuntimeException.class, () -> shadowOf(w).getWebViewClient().onPageFinished(w, PAGE));
        assertTrue(ScrollCache.positions.isEmpty());
        assertEquals(View.VISIBLE, h.binding.loadingLayout.getVisibility());
        BuildAppDefaultWebKitActivity k = webKit();
        WebView w2 = web(k);
        assertThrows(RuntimeException.class, () -> w2.scrollTo(0, 300));
        // no title, no overlay hide after the page finishes (hidden)
        assertThrows(RuntimeException.class, () -> shadowOf(w2).getWebViewClient().onPageFinished(w2, PAGE));
        // The web kit activity likewise leaves its digest cache empty, its title empty and its
        // loading layout shown.
        assertTrue(JsCallbackRegistry.digestCache.isEmpty());
        assertEquals("", k.binding.title.getText().toString());
        assertEquals(View.VISIBLE, k.binding.loadingLayout.getVisibility());
    }

    @Test
    public void pageFileRequestsGetAnEmptyBodyWhileTheKeyIsHidden() throws Exception {
        File f = tmp.newFile("page.html");
        Files.writeString(f.toPath(), "<p>hi</p>");
        AgentWebClient c = new AgentWebClient();
        WebView w = web(home());
        WebResourceResponse r = c.shouldInterceptRequest(w, req("file://" + f.getPath()));
        assertEquals(0, r.getData().readAllBytes().length);
        // With passThrough set the client returns null and the view loads the file itself; the
        // finally block resets the static flag so later tests see the default.
        ProgressConfig.passThrough = true;
        try {
            assertNull(c.shouldInterceptRequest(w, req("file://" + f.getPath())));
        } finally {
            ProgressConfig.passThrough = false;
        }
    }
}
