package webbridge;

import android.content.DialogInterface;
import android.widget.Toast;

import runtime.NullChecks;
import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;
import app.util.FileUtils;
import app.web.DownloadHandler;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final String text;
    public final DownloadHandler target;

    public ActionClickListener(String groupName, DownloadHandler context, int channel) {
        super();
        this.actionType = channel;
        this.text = groupName;
        this.target = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (actionType) {
            case 0:
                NullChecks.checkNotNullParameter(this.target, FileUtils.decryptXor(""));
                if (text != null) {
                    try {
                        this.target.launcher.openUri(this.text);
                    } catch (Exception e) {
                        final String message = e.getMessage();
                        Toast.makeText((BuildAppDefaultWebKitActivity) this.target.context, (CharSequence) message, Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
                break;
            default:
                NullChecks.checkNotNullParameter(this.target, FileUtils.decryptXor(""));
                if (text != null) {
                    this.target.requestState.copyToClipboard(this.text);
                }
                Toast.makeText((BuildAppDefaultWebKitActivity) this.target.context, (CharSequence) FileUtils.decryptXor(""), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;
        }
    }
}
