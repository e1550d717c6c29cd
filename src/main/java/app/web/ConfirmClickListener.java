/*
 * Carries out a dialog button press on one URL string, choosing the action by a mode fixed at
 * construction. With a DownloadHandler as target, mode 0 opens the URL through the handler's
 * launcher and mode 1 copies it through the handler's requestState and shows a toast; both then
 * dismiss the dialog. Any other mode treats target as a BuildAppHomeActivity, reads a link from
 * its config JSON and starts an activity for it. Any exception leaves onClick unchanged through
 * sneakyThrow.
 */
package app.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import org.json.JSONObject;

import runtime.NullChecks;
import app.util.FileUtils;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Either a DownloadHandler or a BuildAppHomeActivity; onClick casts it according to mode, so
     * mode and target type must agree.
     */
    public final Object target;
    public final String url;
    /**
     * 0 and 1 expect a DownloadHandler target; every other value takes the activity branch.
     */
    public final int mode;

    public ConfirmClickListener(BuildAppHomeActivity activity, String url) {
        String downloadUrl = url;
        this.mode = 2;
        this.target = activity;
        this.url = downloadUrl;
    }

    /**
     * id should be 0 or 1, because any other value reaches the default branch, which casts the
     * handler to BuildAppHomeActivity and fails with ClassCastException.
     */
    public ConfirmClickListener(String url, DownloadHandler handler, int id) {
        String downloadUrl = url;
        this.mode = id;
        this.url = downloadUrl;
        this.target = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The try lets checked exceptions, such as JSONException from getString, leave onClick,
        // which cannot declare them.
        try {
            String url = this.url;
            Object target = this.target;
            switch (this.mode) {
                case 0: {
                    String str = FileUtils.decryptXor("");
                    DownloadHandler handler = (DownloadHandler) target;
                    NullChecks.checkNotNullParameter(handler, str);
                    // A null URL skips the open attempt, but the dialog is still dismissed.
                    if (url != null) {
                        try {
                            handler.launcher.openUri(url);
                        } catch (Exception e) {
                            // An open failure is shown to the user as a toast of the exception
                            // message, so the click does not crash.
                            String message = e.getMessage();
                            Context context = handler.context;
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                    break;
                }
                case 1: {
                    String str2 = FileUtils.decryptXor("");
                    DownloadHandler handler2 = (DownloadHandler) target;
                    NullChecks.checkNotNullParameter(handler2, str2);
                    if (url != null) {
                        handler2.requestState.copyToClipboard(url);
                    }
                    String string = FileUtils.decryptXor("");
                    Toast.makeText(handler2.context, string, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                }
                default: {
                    // The value is unused; reading the static field makes sure
                    // BuildAppHomeActivity is initialized.
                    int state = BuildAppHomeActivity.state;
                    BuildAppHomeActivity activity = (BuildAppHomeActivity) target;
                    String str3 = FileUtils.decryptXor("");
                    NullChecks.checkNotNullParameter(activity, str3);
                    String str4 = FileUtils.decryptXor("");
                    NullChecks.checkNotNullParameter(url, str4);
                    JSONObject config = activity.config;
                    String str5 = FileUtils.decryptXor("");
                    String str6 = FileUtils.decryptXor("");
                    // throw null runs only if the preceding call returns, and it throws
                    // NullPointerException; either way the branch ends, so config is non-null
                    // below it.
                    if (config == null) {
                        NullChecks.throwUninitializedPropertyAccessException(str5);
                        throw null;
                    }
                    // An absent key and a key holding JSON null lead to the same result: a message
                    // is shown and nothing is launched.
                    if (!config.has(str6)) {
                        String tips = FileUtils.decryptXor("");
                        activity.showMessage(tips);
                    } else {
                        JSONObject config2 = activity.config;
                        if (config2 == null) {
                            NullChecks.throwUninitializedPropertyAccessException(str5);
                            throw null;
                        }
                        if (config2.isNull(str6)) {
                            String tips2 = FileUtils.decryptXor("");
                            activity.showMessage(tips2);
                        } else {
                            JSONObject config3 = activity.config;
                            if (config3 == null) {
                                NullChecks.throwUninitializedPropertyAccessException(str5);
                                throw null;
                            }
                            // The has and isNull checks above make sure getString finds a non-null
                            // value here.
                            String downloadUrl = config3.getString(str6);
                            // The intent's action comes from FileUtils.decryptXor and its data
                            // from the configured link, so the system picks the component that
                            // handles it.
                            Intent intent = new Intent(FileUtils.decryptXor(""));
                            intent.setData(Uri.parse(downloadUrl));
                            activity.startActivity(intent);
                            // After the launch, the url given to the constructor is shown through
                            // showMessage.
                            activity.showMessage(url);
                        }
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
