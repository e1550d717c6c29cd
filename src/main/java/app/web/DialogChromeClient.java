package app.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import app.bridge.ShellState;
import app.ui.HomeActivityTask;
import com.just.agentweb.WebChromeClient;
import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;
import com.xingchen.starseditorbuilder.BuildAppHomeActivity;
import app.util.FileUtils;
import runtime.NullChecks;
import text.StringUtils;
import progress.ProgressConfig;
import config.AppConfig;

import java.net.URI;

public final class DialogChromeClient extends WebChromeClient {

    // 0 when built from a plain context, 1 when built for the default web-kit activity
    public final int variant;

    public final Context context;

    public final ShellState state;

    public final Activity activity;

    public final boolean wasVisible;

    public final boolean wasEnabled;

    public DialogChromeClient(Context context, ShellState shellState) {
        this.variant = 0;
        NullChecks.checkNotNullParameter(context, FileUtils.decryptXor(""));
        NullChecks.checkNotNullParameter(shellState, FileUtils.decryptXor(""));
        this.context = context;
        this.state = shellState;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.wasVisible = shellState.visible;
        this.wasEnabled = shellState.enabled;
    }

    public DialogChromeClient(BuildAppDefaultWebKitActivity buildAppDefaultWebKitActivity, ShellState shellState) {
        this.variant = 1;
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        this.context = buildAppDefaultWebKitActivity;
        this.state = shellState;
        this.activity = buildAppDefaultWebKitActivity;
        this.wasVisible = shellState.visible;
        this.wasEnabled = shellState.enabled;
    }

    public static String dialogTitle(String str) {
        if (StringUtils.startsWith(str, FileUtils.decryptXor(""))) {
            return FileUtils.decryptXor("");
        }
        try {
            String host = new URI(str).getHost();
            if (host == null) {
                return "";
            }
            if (StringUtils.startsWith(host, FileUtils.decryptXor(""))) {
                host = host.substring(4);
                NullChecks.checkNotNullExpressionValue(host, FileUtils.decryptXor(""));
            }
            return host;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String webKitDialogTitle(String str) {
        if (StringUtils.startsWith(str, FileUtils.decryptXor(""))) {
            return FileUtils.decryptXor("");
        }
        try {
            String host = new URI(str).getHost();
            if (host == null) {
                return "";
            }
            if (StringUtils.startsWith(host, FileUtils.decryptXor(""))) {
                host = host.substring(4);
                NullChecks.checkNotNullExpressionValue(host, FileUtils.decryptXor(""));
            }
            return host;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        switch (this.variant) {
            case 0:
                int logLevel = AppConfig.LOG_LEVEL;
                FileUtils.decryptXor("");
                if (this.activity != null) {
                    this.state.enabled = this.wasEnabled;
                    this.state.apply();
                    this.state.setVisible(this.wasVisible);
                    super.onHideCustomView();
                    return;
                }
                return;
            default:
                int logLevel2 = AppConfig.LOG_LEVEL;
                FileUtils.decryptXor("");
                if (this.activity != null) {
                    this.state.enabled = this.wasEnabled;
                    this.state.apply();
                    this.state.setVisible(this.wasVisible);
                    super.onHideCustomView();
                    return;
                }
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        switch (this.variant) {
            case 0:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsResult, FileUtils.decryptXor(""));
                new AlertDialog.Builder(this.context).setTitle(dialogTitle(str)).setMessage(str2).setPositiveButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 2)).setCancelable(false).show();
                return true;
            default:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsResult, FileUtils.decryptXor(""));
                new AlertDialog.Builder((BuildAppDefaultWebKitActivity) this.context).setTitle(webKitDialogTitle(str)).setMessage(str2).setPositiveButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 9)).setCancelable(false).show();
                return true;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        switch (this.variant) {
            case 0:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsResult, FileUtils.decryptXor(""));
                new AlertDialog.Builder(this.context).setTitle(dialogTitle(str)).setMessage(str2).setPositiveButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 3)).setNegativeButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 4)).setCancelable(false).show();
                return true;
            default:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsResult, FileUtils.decryptXor(""));
                new AlertDialog.Builder((BuildAppDefaultWebKitActivity) this.context).setTitle(webKitDialogTitle(str)).setMessage(str2).setPositiveButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 7)).setNegativeButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 8)).setCancelable(false).show();
                return true;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        switch (this.variant) {
            case 0:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsResult, FileUtils.decryptXor(""));
                new AlertDialog.Builder(this.context).setTitle(dialogTitle(str)).setMessage(str2).setPositiveButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 0)).setNegativeButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 1)).setCancelable(false).show();
                return true;
            default:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsResult, FileUtils.decryptXor(""));
                new AlertDialog.Builder((BuildAppDefaultWebKitActivity) this.context).setTitle(webKitDialogTitle(str)).setMessage(str2).setPositiveButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 5)).setNegativeButton(FileUtils.decryptXor(""), new JsResultClickListener(jsResult, 6)).setCancelable(false).show();
                return true;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        switch (this.variant) {
            case 0:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str3, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsPromptResult, FileUtils.decryptXor(""));
                Context context = this.context;
                EditText editText = new EditText(context);
                // text input with password variation
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setText(str3);
                new AlertDialog.Builder(context).setTitle(dialogTitle(str)).setMessage(str2).setView(editText).setPositiveButton(FileUtils.decryptXor(""), new JsPromptClickListener(jsPromptResult, editText, 0)).setCancelable(false).show();
                return true;
            default:
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(str3, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(jsPromptResult, FileUtils.decryptXor(""));
                BuildAppDefaultWebKitActivity buildAppDefaultWebKitActivity = (BuildAppDefaultWebKitActivity) this.context;
                EditText editText2 = new EditText(buildAppDefaultWebKitActivity);
                editText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText2.setText(str3);
                new AlertDialog.Builder(buildAppDefaultWebKitActivity).setTitle(webKitDialogTitle(str)).setMessage(str2).setView(editText2).setPositiveButton(FileUtils.decryptXor(""), new JsPromptClickListener(jsPromptResult, editText2, 1)).setCancelable(false).show();
                return true;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        switch (this.variant) {
            case 0:
                super.onProgressChanged(webView, i);
                try {
                    int logLevel = AppConfig.LOG_LEVEL;
                    FileUtils.decryptXor("");
                    if (i >= ProgressConfig.THRESHOLD) {
                        Context context = null;
                        if (webView != null) {
                            context = webView.getContext();
                        }
                        NullChecks.checkNotNull(context, FileUtils.decryptXor(""));
                        BuildAppHomeActivity buildAppHomeActivity = (BuildAppHomeActivity) context;
                        buildAppHomeActivity.runOnUiThread(new HomeActivityTask(buildAppHomeActivity, 4));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    int logLevel2 = AppConfig.LOG_LEVEL;
                    FileUtils.decryptXor("");
                    e.getMessage();
                    return;
                }
            default:
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback customViewCallback) {
        switch (this.variant) {
            case 0:
                super.onShowCustomView(view, customViewCallback);
                int logLevel = AppConfig.LOG_LEVEL;
                FileUtils.decryptXor("");
                if (this.activity != null) {
                    this.state.enabled = true;
                    this.state.apply();
                    this.state.setVisible(true);
                    return;
                }
                return;
            default:
                super.onShowCustomView(view, customViewCallback);
                int logLevel2 = AppConfig.LOG_LEVEL;
                FileUtils.decryptXor("");
                if (this.activity != null) {
                    this.state.enabled = true;
                    this.state.apply();
                    this.state.setVisible(true);
                    return;
                }
                return;
        }
    }
}
