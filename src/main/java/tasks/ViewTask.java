/*
 * Runnable that copies the WebView's current page title into the default web activity's title
 * view; it touches views, so it must run on the UI thread.
 */
package tasks;

import android.webkit.WebView;

import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;

public final class ViewTask implements Runnable {
    public final BuildAppDefaultWebKitActivity activity;
    public final int kind;
    public final WebView view;

    public ViewTask(BuildAppDefaultWebKitActivity activity, int kind, WebView view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.activity.binding.title.setText(this.view.getTitle());
    }
}
