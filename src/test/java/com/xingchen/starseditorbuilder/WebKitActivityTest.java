/*
 * Launches BuildAppDefaultWebKitActivity with a launch JSON that holds one URL. It checks that the
 * page loads with WebPageClient and the variant-1 chrome and download handlers, and that the
 * "Android" bridge's close prompt does not finish the activity. It also checks the open button,
 * back navigation and the close button.
 */
package com.xingchen.starseditorbuilder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.ui.WebPageClient;
import app.web.DialogChromeClient;
import app.web.DownloadHandler;
import webbridge.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class WebKitActivityTest {
    static final String URL = "https://example.net/page";

    static BuildAppDefaultWebKitActivity start() {
        // The launch JSON goes under an extra whose key is the activity's class name.
        Intent i = new Intent().putExtra("BuildAppDefaultWebKitActivity", "{\"url\":\"" + URL + "\"}");
        return Robolectric.buildActivity(BuildAppDefaultWebKitActivity.class, i).setup().get();
    }

    @Test
    public void loadsIntentPageAndItsButtonsAndBackWork() throws Exception {
        BuildAppDefaultWebKitActivity a = start();
        WebView w = a.agentWeb.getWebCreator().getWebView();
        ShadowWebView sw = shadowOf(w);
        assertEquals(URL, sw.getLastLoadedUrl());
        assertTrue(sw.getWebViewClient() instanceof WebPageClient);
        // variant and mode 1 set this activity apart from the home screen, which uses 0 for both.
        assertEquals(1, ((DialogChromeClient) sw.getWebChromeClient()).variant);
        assertEquals(1, ((DownloadHandler) sw.getDownloadListener()).mode);
        JsBridge bridge = (JsBridge) sw.getJavascriptInterface("Android");
        // Prompt arguments go to the bridge Base64-encoded; NO_WRAP keeps a trailing newline out
        // of the encoded "{}".
        String args = Base64.encodeToString("{}".getBytes(), Base64.NO_WRAP);
        // every answer key is hidden: {"":false}; only an empty name closes (hidden)
        assertEquals("{\"\":false}", bridge.asyncJavaPrompt("close", args));
        assertFalse(a.isFinishing());
        // The open button hands the current page URL to an ACTION_VIEW intent for another app.
        a.binding.open.performClick();
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(URL, out.getDataString());
        // With history, back goes back once inside the WebView; without history, back finishes the
        // activity.
        sw.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        sw.setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        BuildAppDefaultWebKitActivity b = start();
        // A fresh activity is needed because the first one is already finishing.
        b.binding.close.performClick();
        assertTrue(b.isFinishing());
    }
}
