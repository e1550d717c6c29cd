package app.web;

import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import app.util.FileUtils;
import runtime.NullChecks;
import webbridge.JsCallbackRegistry;
import android.graphics.Point;

import java.util.LinkedHashMap;

public final class ScrollSaveListener implements View.OnScrollChangeListener {

    public final int variant;

    public final WebView webView;

    public ScrollSaveListener(WebView webView, int i) {
        this.variant = i;
        this.webView = webView;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        switch (this.variant) {
            case 0:
                WebView webView = this.webView;
                FileUtils.decryptXor("");
                LinkedHashMap map = ScrollCache.positions;
                FileUtils.decryptXor("");
                WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
                NullChecks.checkNotNullExpressionValue(copyBackForwardList, FileUtils.decryptXor(""));
                int currentIndex = copyBackForwardList.getCurrentIndex();
                copyBackForwardList.getSize();
                String index = String.valueOf(currentIndex);
                Point position = new Point(i, i2);
                NullChecks.checkNotNullParameter(index, FileUtils.decryptXor(""));
                FileUtils.decryptXor("");
                String key = ScrollCache.hexDigest(index);
                ScrollCache.positions.put(key, position);
                return;
            default:
                WebView webView2 = this.webView;
                FileUtils.decryptXor("");
                LinkedHashMap map2 = JsCallbackRegistry.digestCache;
                FileUtils.decryptXor("");
                WebBackForwardList copyBackForwardList2 = webView2.copyBackForwardList();
                NullChecks.checkNotNullExpressionValue(copyBackForwardList2, FileUtils.decryptXor(""));
                int currentIndex2 = copyBackForwardList2.getCurrentIndex();
                copyBackForwardList2.getSize();
                String index2 = String.valueOf(currentIndex2);
                Point offset = new Point(i, i2);
                NullChecks.checkNotNullParameter(index2, FileUtils.decryptXor(""));
                FileUtils.decryptXor("");
                String key2 = JsCallbackRegistry.hash(index2);
                JsCallbackRegistry.digestCache.put(key2, offset);
                return;
        }
    }
}
