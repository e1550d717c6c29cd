/*
 * Shows one web page whose address is the "url" field of a JSON extra, inside an AgentWeb view
 * placed in webLayout. onCreate builds the binding, the shell state, the web clients, the download
 * and scroll listeners and the "Android" JavaScript bridge, wires the close and open buttons, and
 * only then loads the page. Back presses first go back in the web history.
 */
package com.xingchen.starseditorbuilder;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.xingchen.starseditorbuildes.v.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.ShellState;
import app.ui.ActivityClickListener;
import app.ui.WebPageClient;
import app.web.DialogChromeClient;
import app.web.DownloadHandler;
import app.web.ScrollSaveListener;
import base.ScrollState;
import binding.WebActivityBinding;
import webbridge.JsBridge;

public final class BuildAppDefaultWebKitActivity extends ScrollState {
    public static int DEFAULT_CODE;
    public WebActivityBinding binding;
    public AgentWeb agentWeb;
    public ShellState shellState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The extra must hold a JSON object string. A malformed value raises JSONException,
            // which is rethrown unchecked, so creation fails outright.
            JSONObject json = new JSONObject(getIntent().getStringExtra("BuildAppDefaultWebKitActivity"));
            this.binding = new WebActivityBinding(getLayoutInflater().inflate(R.layout.activity_web, null));
            setContentView(this.binding.root);
            this.shellState = new ShellState(this);
            this.agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.binding.webLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    .setWebViewClient(new WebPageClient(this))
                    .setWebChromeClient(new DialogChromeClient(this, this.shellState));
            WebView webView = this.agentWeb.getWebCreator().getWebView();
            webView.setDownloadListener(new DownloadHandler(this));
            webView.setOnScrollChangeListener(new ScrollSaveListener(webView, 1));
            // Added before go, so the first page loaded already sees the Android object.
            this.agentWeb.addJavascriptInterface("Android", new JsBridge(this, webView));
            this.binding.close.setOnClickListener(new ActivityClickListener(this, 0));
            this.binding.open.setOnClickListener(new ActivityClickListener(this, 1));
            this.agentWeb.go(json.getString("url"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // When agentWeb.back() reports false, the default back handling runs instead.
        if (!this.agentWeb.back()) {
            super.onBackPressed();
        }
    }
}
