package app.web;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;
import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import app.ui.HomeActivityTask;
import app.util.FileUtils;
import errors.ErrorReporter;
import runtime.NullChecks;
import java.nio.charset.StandardCharsets;
import text.StringUtils;
import progress.ProgressConfig;
import config.AppConfig;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class AgentWebClient extends WebViewClient {
    public static final int VARIANT;

    static {
        VARIANT = 0;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        NullChecks.checkParameterIsNotNull(webView, FileUtils.decryptXor(""));
        NullChecks.checkParameterIsNotNull(str, FileUtils.decryptXor(""));
        int versionCode = AppConfig.versionCode;
        FileUtils.decryptXor("");
        LinkedHashMap states = ScrollCache.positions;
        FileUtils.decryptXor("");
        WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        NullChecks.checkExpressionValueIsNotNull(copyBackForwardList, FileUtils.decryptXor(""));
        int currentIndex = copyBackForwardList.getCurrentIndex();
        copyBackForwardList.getSize();
        // Restore the scroll position saved for this history entry
        String pageKey = ScrollCache.hexDigest(String.valueOf(currentIndex));
        Point scrollState = (Point) ScrollCache.positions.get(pageKey);
        if (scrollState != null) {
            webView.setScrollX((int) scrollState.x);
            webView.setScrollY((int) scrollState.y);
        }
        try {
            Context context = webView.getContext();
            NullChecks.checkNotNull(context, FileUtils.decryptXor(""));
            BuildAppHomeActivity buildAppHomeActivity = (BuildAppHomeActivity) context;
            buildAppHomeActivity.runOnUiThread(new HomeActivityTask(buildAppHomeActivity, 6));
        } catch (Exception e) {
            versionCode = AppConfig.versionCode;
            FileUtils.decryptXor("");
            e.getMessage();
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        int versionCode = AppConfig.versionCode;
        FileUtils.decryptXor("");
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        NullChecks.checkParameterIsNotNull(webView, FileUtils.decryptXor(""));
        NullChecks.checkParameterIsNotNull(webResourceRequest, FileUtils.decryptXor(""));
        NullChecks.checkParameterIsNotNull(webResourceError, FileUtils.decryptXor(""));
        int versionCode = AppConfig.versionCode;
        FileUtils.decryptXor("");
        ErrorReporter.report(webResourceError);
        FileUtils.decryptXor("");
        Objects.toString(webResourceError.getDescription());
        try {
            Context context = webView.getContext();
            NullChecks.checkNotNull(context, FileUtils.decryptXor(""));
            BuildAppHomeActivity buildAppHomeActivity = (BuildAppHomeActivity) context;
            buildAppHomeActivity.runOnUiThread(new HomeActivityTask(buildAppHomeActivity, 5));
        } catch (Exception e) {
            versionCode = AppConfig.versionCode;
            FileUtils.decryptXor("");
            e.getMessage();
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        int i = 1;
        NullChecks.checkParameterIsNotNull(webView, FileUtils.decryptXor(""));
        NullChecks.checkParameterIsNotNull(webResourceRequest, FileUtils.decryptXor(""));
        String uri = webResourceRequest.getUrl().toString();
        NullChecks.checkExpressionValueIsNotNull(uri, FileUtils.decryptXor(""));
        if (uri.equals(FileUtils.decryptXor(""))) {
            // One fixed URL is answered with an embedded body
            try {
                String mimeType = FileUtils.decryptXor("");
                String encoding = FileUtils.decryptXor("");
                byte[] bytes = FileUtils.decryptXor("").getBytes(StandardCharsets.UTF_8);
                NullChecks.checkExpressionValueIsNotNull(bytes, FileUtils.decryptXor(""));
                return new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(bytes));
            } catch (Exception e) {
                int versionCode = AppConfig.versionCode;
                FileUtils.decryptXor("");
                e.toString();
                return null;
            }
        } else if (ProgressConfig.passThrough) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        } else {
            int versionCode = AppConfig.versionCode;
            FileUtils.decryptXor("");
            Objects.toString(webResourceRequest.getUrl());
            String[] suffixes = {FileUtils.decryptXor(""), FileUtils.decryptXor(""), FileUtils.decryptXor("")};
            int i2 = 0;
            while (true) {
                if (i2 >= 3) {
                    i = 0;
                    break;
                }
                String str = suffixes[i2];
                NullChecks.checkParameterIsNotNull(str, "suffix");
                if (uri.endsWith(str)) {
                    break;
                }
                i2++;
            }
            if (!StringUtils.contains(uri, FileUtils.decryptXor("")) || i == 0) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
            // Matching local files are read and decrypted before being handed to the page
            String mimeType = FileUtils.decryptXor("");
            String encoding = FileUtils.decryptXor("");
            String substring = uri.substring(7);
            NullChecks.checkExpressionValueIsNotNull(substring, FileUtils.decryptXor(""));
            String content;
            try {
                String key = ScrollCache.hexDigest(ProgressConfig.secret);
                String encrypted = FileUtils.readTextFile(substring);
                versionCode = AppConfig.versionCode;
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                FileUtils.decryptXor("");
                if (uri.endsWith(FileUtils.decryptXor(""))) {
                    mimeType = FileUtils.decryptXor("");
                } else if (uri.endsWith(FileUtils.decryptXor(""))) {
                    mimeType = FileUtils.decryptXor("");
                } else if (uri.endsWith(FileUtils.decryptXor(""))) {
                    mimeType = FileUtils.decryptXor("");
                }
                encoding = FileUtils.decryptXor("");
                content = FileUtils.decryptAesString(key, encrypted);
            } catch (Exception e) {
                versionCode = AppConfig.versionCode;
                FileUtils.decryptXor("");
                e.toString();
                content = "";
            }
            FileUtils.decryptXor("");
            byte[] responseBytes = content.getBytes(StandardCharsets.UTF_8);
            NullChecks.checkExpressionValueIsNotNull(responseBytes, FileUtils.decryptXor(""));
            return new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(responseBytes));
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        NullChecks.checkParameterIsNotNull(webView, FileUtils.decryptXor(""));
        NullChecks.checkParameterIsNotNull(webResourceRequest, FileUtils.decryptXor(""));
        int versionCode = AppConfig.versionCode;
        FileUtils.decryptXor("");
        Objects.toString(webResourceRequest.getUrl());
        String[] patterns = {FileUtils.decryptXor(""), FileUtils.decryptXor(""), FileUtils.decryptXor("")};
        for (int i = 0; i < 3; i++) {
            String uri = webResourceRequest.getUrl().toString();
            NullChecks.checkExpressionValueIsNotNull(uri, FileUtils.decryptXor(""));
            if (StringUtils.contains(uri, patterns[i])) {
                versionCode = AppConfig.versionCode;
                FileUtils.decryptXor("");
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }
        }
        versionCode = AppConfig.versionCode;
        FileUtils.decryptXor("");
        if (!ProgressConfig.showExternalPrompt) {
            return true;
        }
        new AlertDialog.Builder(webView.getContext()).setCancelable(false).setTitle(FileUtils.decryptXor("")).setMessage(FileUtils.decryptXor("")).setPositiveButton(FileUtils.decryptXor(""), new OpenUrlClickListener(webView, webResourceRequest, 0)).setNeutralButton(FileUtils.decryptXor(""), new DismissClickListener(1)).show();
        return true;
    }
}
