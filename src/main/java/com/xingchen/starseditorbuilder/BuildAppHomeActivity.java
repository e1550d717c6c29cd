/*
 * Opens the app's start page. It reads config.json from the assets, takes the launch JSON from the
 * "BuildAppHomeActivity" extra or falls back to that config, and loads its "url" in an AgentWeb
 * view. Alongside the view it sets up download and scroll listeners, a JsBridge registered as
 * "Android" whose uiBridge also drives the draggable debug view, and a HomeActivityTask on a
 * background thread. Any exception in onCreate is shown through showError instead of crashing.
 * Messages and errors are posted to the UI thread as MessageDialogTask dialogs.
 */
package com.xingchen.starseditorbuilder;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.xingchen.starseditorbuildes.v.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.bridge.ShellState;
import app.ui.DragTouchListener;
import app.ui.HomeActivityTask;
import app.ui.MessageDialogTask;
import app.web.AgentWebClient;
import app.web.DialogChromeClient;
import app.web.DownloadHandler;
import app.web.JsBridge;
import app.web.ScrollSaveListener;
import base.ScrollState;
import binding.WebActivityBinding;
import runtime.DragState;
import runtime.Flag;

public final class BuildAppHomeActivity extends ScrollState {
    public static int HOME_CODE;
    public static int homeState;
    public static int state;
    public JSONObject json;
    public JSONObject config;
    public ShellState shellState;
    public WebActivityBinding binding;
    public AgentWeb agentWeb;

    public WebActivityBinding getBinding() {
        return this.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream in = getAssets().open("config.json");
            this.config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            in.close();
            String extra = getIntent().getStringExtra("BuildAppHomeActivity");
            // Without the extra, json and config are the same object, so the page address then
            // comes from config.json.
            this.json = extra != null ? new JSONObject(extra) : this.config;
            this.binding = new WebActivityBinding(getLayoutInflater().inflate(R.layout.activity_home, null));
            setContentView(this.binding.root);
            this.shellState = new ShellState(this);
            // onCreate runs on the UI thread, so runOnUiThread executes this task immediately,
            // before agentWeb is assigned.
            runOnUiThread(new HomeActivityTask(this, 1));
            this.agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.binding.webLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    .setWebViewClient(new AgentWebClient())
                    .setWebChromeClient(new DialogChromeClient(this, this.shellState));
            WebView webView = this.agentWeb.getWebCreator().getWebView();
            webView.setDownloadListener(new DownloadHandler(this));
            webView.setOnScrollChangeListener(new ScrollSaveListener(webView, 0));
            JsBridge bridge = new JsBridge(this, this.agentWeb, this.shellState);
            this.agentWeb.addJavascriptInterface("Android", bridge);
            // The listener gets fresh mutable DragState and Flag holders that it can keep values
            // in across touch events.
            this.binding.debug.setOnTouchListener(new DragTouchListener(new DragState(), new Flag(), bridge.uiBridge));
            // Runs on a new plain thread, so it proceeds alongside the page load below.
            new Thread(new HomeActivityTask(this, 2)).start();
            // The "message" is read from config.json, so it is shown even when the page JSON came
            // from the extra.
            if (this.config.has("message")) {
                showMessage(this.config.getString("message"));
            }
            this.agentWeb.go(this.json.getString("url"));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so a dialog is shown even
            // then.
            showError(String.valueOf(e.getMessage()));
        }
    }

    public final void showMessage(String message) {
        // Callable from any thread because the task is posted to the UI thread; it differs from
        // showError only in the last argument, 0 here and 1 there.
        runOnUiThread(new MessageDialogTask(this, message, 0));
    }

    public final void showError(String message) {
        runOnUiThread(new MessageDialogTask(this, message, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first result that is not granted posts HomeActivityTask 3 once and stops; an empty
        // result array posts nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(new HomeActivityTask(this, 3));
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the default web activity: web history first, then the default back
        // handling.
        if (!this.agentWeb.back()) {
            super.onBackPressed();
        }
    }
}
