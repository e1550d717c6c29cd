package app.web;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.util.FileUtils;
import app.util.IntentLauncher;
import runtime.NullChecks;
import config.AppConfig;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final WebView webView;

    public final WebResourceRequest request;

    public OpenUrlClickListener(WebView webView, WebResourceRequest webResourceRequest, int i) {
        this.variant = i;
        this.webView = webView;
        this.request = webResourceRequest;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                WebView webView = this.webView;
                WebResourceRequest webResourceRequest = this.request;
                NullChecks.checkNotNullParameter(webView, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(webResourceRequest, FileUtils.decryptXor(""));
                try {
                    Context context = webView.getContext();
                    NullChecks.checkNotNullExpressionValue(context, FileUtils.decryptXor(""));
                    new IntentLauncher(context, 2).openUri(webResourceRequest.getUrl().toString());
                    return;
                } catch (Exception e) {
                    int logLevel = AppConfig.LOG_LEVEL;
                    FileUtils.decryptXor("");
                    e.printStackTrace();
                    return;
                }
            default:
                WebView webView2 = this.webView;
                WebResourceRequest webResourceRequest2 = this.request;
                NullChecks.checkNotNullParameter(webView2, FileUtils.decryptXor(""));
                NullChecks.checkNotNullParameter(webResourceRequest2, FileUtils.decryptXor(""));
                try {
                    Context context2 = webView2.getContext();
                    NullChecks.checkNotNullExpressionValue(context2, FileUtils.decryptXor(""));
                    new IntentLauncher(context2, 2).openUri(webResourceRequest2.getUrl().toString());
                    return;
                } catch (Exception e) {
                    int logLevel2 = AppConfig.LOG_LEVEL;
                    FileUtils.decryptXor("");
                    e.printStackTrace();
                    return;
                }
        }
    }
}
