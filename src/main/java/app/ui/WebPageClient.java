package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.WebViewClient;
import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;

import tasks.ViewTask;

import java.util.LinkedHashMap;
import java.util.Objects;

import binding.WebActivityBinding;
import config.AppConfig;
import app.web.DismissClickListener;
import app.web.OpenUrlClickListener;
import errors.ErrorReporter;
import runtime.NullChecks;
import text.StringUtils;
import app.util.FileUtils;
import webbridge.JsCallbackRegistry;
import android.graphics.Point;

public final class WebPageClient extends WebViewClient {
   public static final int defaultValue = 0;
   public final BuildAppDefaultWebKitActivity activity;
   public boolean pageFinishedPending = true;

   public WebPageClient(BuildAppDefaultWebKitActivity activity) {
      this.activity = activity;
   }

   public final void restoreScrollPosition(WebView view, String url) {
      String desc = FileUtils.decryptXor("");
      NullChecks.checkNotNullParameter(view, desc);
      desc = FileUtils.decryptXor("");
      NullChecks.checkNotNullParameter(url, desc);
      int VALUE = AppConfig.VALUE;
      desc = FileUtils.decryptXor("");
      LinkedHashMap offsets = JsCallbackRegistry.digestCache;
      desc = FileUtils.decryptXor("");
      WebBackForwardList history = view.copyBackForwardList();
      desc = FileUtils.decryptXor("");
      NullChecks.checkNotNullExpressionValue(history, desc);
      int currentIndex = history.getCurrentIndex();
      history.getSize();
      String string = String.valueOf(currentIndex);
      desc = FileUtils.decryptXor("");
      NullChecks.checkNotNullParameter(string, desc);
      String key = JsCallbackRegistry.hash(string);
      Point offset = (Point) JsCallbackRegistry.digestCache.get(key);
      if (offset != null) {
         view.setScrollX((int)offset.x);
         view.setScrollY((int)offset.y);
      }

      super.onPageFinished(view, url);
   }

   public void onPageFinished(final WebView view, final String url) {
      NullChecks.checkNotNullParameter(view, FileUtils.decryptXor(""));
      NullChecks.checkNotNullParameter(url, FileUtils.decryptXor(""));
      this.restoreScrollPosition(view, url);
      BuildAppDefaultWebKitActivity activity = this.activity;
      ViewTask viewTask = new ViewTask(activity, 3, view);
      activity.runOnUiThread(viewTask);
      boolean firstPage = this.pageFinishedPending;
      if (firstPage) {
         this.pageFinishedPending = false;
         String string = FileUtils.decryptXor("");
         if (StringUtils.contains(url, string)) {
            WebActivityBinding binding = activity.binding;
            if (binding != null) {
               ((LinearLayout) binding.loadingLayout).setVisibility(View.GONE);
            } else {
               NullChecks.throwUninitialized(FileUtils.decryptXor(""));
               throw null;
            }
         } else {
            ActivityRunnable hideTask = new ActivityRunnable(activity, 0);
            new Thread((Runnable) hideTask).start();
         }
      }
   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      int VALUE = AppConfig.VALUE;
      String desc = FileUtils.decryptXor("");
      super.onPageStarted(view, url, favicon);
   }

   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      NullChecks.checkNotNullParameter(view, FileUtils.decryptXor(""));
      NullChecks.checkNotNullParameter(request, FileUtils.decryptXor(""));
      NullChecks.checkNotNullParameter(error, FileUtils.decryptXor(""));
      int VALUE = AppConfig.VALUE;
      String desc = FileUtils.decryptXor("");
      ErrorReporter.report(error);
      desc = FileUtils.decryptXor("");
      Objects.toString(error.getDescription());
      super.onReceivedError(view, request, error);
   }

   public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      NullChecks.checkNotNullParameter(view, FileUtils.decryptXor(""));
      NullChecks.checkNotNullParameter(request, FileUtils.decryptXor(""));
      int VALUE = AppConfig.VALUE;
      String desc = FileUtils.decryptXor("");
      Objects.toString(request.getUrl());
      return super.shouldInterceptRequest(view, request);
   }

   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      NullChecks.checkNotNullParameter(view, FileUtils.decryptXor(""));
      NullChecks.checkNotNullParameter(request, FileUtils.decryptXor(""));
      int VALUE = AppConfig.VALUE;
      String desc = FileUtils.decryptXor("");
      Objects.toString(request.getUrl());
      desc = request.getUrl().toString();
      NullChecks.checkNotNullExpressionValue(desc, FileUtils.decryptXor(""));
      String httpsStart = FileUtils.decryptXor("");
      if (StringUtils.contains(desc, httpsStart)) {
         view.loadUrl(request.getUrl().toString());
      } else {
         desc = request.getUrl().toString();
         NullChecks.checkNotNullExpressionValue(desc, FileUtils.decryptXor(""));
         String httpStart = FileUtils.decryptXor("");
         if (StringUtils.contains(desc, httpStart)) {
            view.loadUrl(request.getUrl().toString());
         } else {
            Context context = view.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false)
               .setTitle(FileUtils.decryptXor(""))
               .setMessage(FileUtils.decryptXor(""))
               .setPositiveButton(FileUtils.decryptXor(""), new OpenUrlClickListener(view, request, 1))
               .setNeutralButton(FileUtils.decryptXor(""), new DismissClickListener(3))
               .show();
         }
      }

      return true;
   }
}
