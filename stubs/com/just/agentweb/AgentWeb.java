// Stands in for the AgentWeb library (com.just.agentweb.AgentWeb): only the members this app calls.
// The real builder chain's intermediate types and createAgentWeb().ready() are flattened: every step returns this.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentWeb with(Activity activity) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        return new AgentWeb(webView);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        // Adds the WebView directly to the given parent, unlike the library, which wraps it in its
        // own frame layout with a progress indicator.
        parent.addView(this.webView, layoutParams);
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        this.webView.setWebViewClient(client);
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        this.webView.setWebChromeClient(client);
        return this;
    }

    public AgentWeb addJavascriptInterface(String name, Object object) {
        this.webView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb go(String url) {
        this.webView.loadUrl(url);
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public boolean back() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        this.webView.clearCache(true);
    }
}
