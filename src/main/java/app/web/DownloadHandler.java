/*
 * Reacts to a WebView download request by showing either a toast or a dialog that asks the user
 * what to do with the URL. The constructor decides the mode: the Context one sets 0 and the
 * BuildAppDefaultWebKitActivity one sets 1. In mode 0 the dialog appears only when
 * ProgressConfig.showDownloadDialog is set, and its buttons use ConfirmClickListener, which calls
 * back into this handler's launcher, requestState and context. Other modes always ask and use
 * ActionClickListener. In both modes a URL containing a certain substring gets a toast in place of
 * the dialog.
 */
package app.web;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;

import app.bridge.WebSocketBridge;
import config.AppConfig;
import webbridge.ActionClickListener;
import runtime.NullChecks;
import progress.ProgressConfig;
import text.StringUtils;
import app.util.FileUtils;
import app.util.IntentLauncher;

public final class DownloadHandler implements DownloadListener {
    /**
     * Used for toasts and dialogs; in the activity mode it is the activity itself, and
     * onDownloadStart casts it back.
     */
    public final Context context;
    /**
     * ConfirmClickListener mode 1 uses this to copy the URL.
     */
    public final WebSocketBridge requestState;
    /**
     * ConfirmClickListener mode 0 uses this to open the URL.
     */
    public final IntentLauncher launcher;
    public final int mode;

    public DownloadHandler(BuildAppDefaultWebKitActivity activity) {
        this.mode = 1;
        FileUtils.decryptXor("");
        this.context = (Context) activity;
        this.launcher = new IntentLauncher(activity, 2);
        this.requestState = new WebSocketBridge(activity);
    }

    public DownloadHandler(Context context) {
        this.mode = 0;
        String str = FileUtils.decryptXor("");
        NullChecks.checkNotNullParameter(context, str);
        this.context = context;
        this.launcher = new IntentLauncher(context, 2);
        this.requestState = new WebSocketBridge(context);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Context context = this.context;
        switch (this.mode) {
            case 0: {
                // With the flag off, the request is ignored: no toast and no dialog.
                if (ProgressConfig.showDownloadDialog) {
                    int i = AppConfig.logLevel;
                    FileUtils.decryptXor("");
                    String string = FileUtils.decryptXor("");
                    // The ternary keeps contains from being called on a null url; a matching url
                    // gets only a toast.
                    if (NullChecks.areEqual(url != null ? Boolean.valueOf(StringUtils.contains(url, string)) : null, Boolean.TRUE)) {
                        String tips = FileUtils.decryptXor("");
                        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
                    } else {
                        // The positive button opens the URL (ConfirmClickListener mode 0), the
                        // negative one only dismisses, and the neutral one copies it (mode 1); the
                        // message is fixed text followed by the url.
                        new AlertDialog.Builder(context)
                                .setTitle(FileUtils.decryptXor(""))
                                .setMessage(FileUtils.decryptXor("") + url)
                                .setPositiveButton(FileUtils.decryptXor(""), new ConfirmClickListener(url, this, 0))
                                .setNegativeButton(FileUtils.decryptXor(""), new DismissClickListener(0))
                                .setNeutralButton(FileUtils.decryptXor(""), new ConfirmClickListener(url, this, 1))
                                .create()
                                .show();
                    }
                    break;
                }
                break;
            }
            default: {
                int i2 = AppConfig.logLevel;
                FileUtils.decryptXor("");
                String string2 = FileUtils.decryptXor("");
                if (NullChecks.areEqual(url != null ? Boolean.valueOf(StringUtils.contains(url, string2)) : null, Boolean.TRUE)) {
                    // This cast holds because only the activity constructor sets a non-zero mode,
                    // and that constructor stores the activity as the context.
                    BuildAppDefaultWebKitActivity activity = (BuildAppDefaultWebKitActivity) context;
                    String tips2 = FileUtils.decryptXor("");
                    Toast.makeText(activity, tips2, Toast.LENGTH_SHORT).show();
                } else {
                    BuildAppDefaultWebKitActivity activity2 = (BuildAppDefaultWebKitActivity) context;
                    // The same three-button layout as mode 0, but with ActionClickListener for the
                    // positive and neutral buttons and DismissClickListener code 2.
                    new AlertDialog.Builder(activity2)
                            .setTitle(FileUtils.decryptXor(""))
                            .setMessage(FileUtils.decryptXor("") + url)
                            .setPositiveButton(FileUtils.decryptXor(""), new ActionClickListener(url, this, 0))
                            .setNegativeButton(FileUtils.decryptXor(""), new DismissClickListener(2))
                            .setNeutralButton(FileUtils.decryptXor(""), new ActionClickListener(url, this, 1))
                            .create()
                            .show();
                }
                break;
            }
        }
    }
}
