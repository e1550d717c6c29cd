/*
 * Starts an Android action from the host's Context, chosen by mode. Mode 0 starts an activity for
 * an Intent built from an action string. Mode 1 does the same with a data URI that ends in this
 * app's package name. Any other value asks for two runtime permissions. Nothing is reported back.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.bridge.BridgeHandler;

import androidx.core.app.ActivityCompat;

import runtime.NullChecks;

import app.util.FileUtils;

public final class IntentLaunchTask implements Runnable {
    public final BridgeHandler host;
    public final int mode;

    public IntentLaunchTask(BridgeHandler host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NullChecks.checkParameter(host, FileUtils.decryptXor(""));
                // The Context comes from the host and is checked separately, since the host may
                // exist without one.
                Context context = host.context;
                NullChecks.checkParameter(context, FileUtils.decryptXor(""));
                context.startActivity(new Intent(FileUtils.decryptXor("")));
                return;
            }
            case 1: {
                NullChecks.checkParameter(host, FileUtils.decryptXor(""));
                Context context = host.context;
                NullChecks.checkParameter(context, FileUtils.decryptXor(""));
                Intent intent = new Intent(FileUtils.decryptXor(""));
                // The app's package name is appended to a prefix string so the URI refers to this
                // app.
                intent.setData(Uri.parse(FileUtils.decryptXor("") + context.getPackageName()));
                context.startActivity(intent);
                return;
            }
            default: {
                NullChecks.checkParameter(host, FileUtils.decryptXor(""));
                Context context = host.context;
                NullChecks.checkParameter(context, FileUtils.decryptXor(""));
                String[] permissions = {FileUtils.decryptXor(""),
                        FileUtils.decryptXor("")};
                // The cast requires the host's Context to be an Activity, otherwise a
                // ClassCastException ends run; request code 1 identifies this request in the
                // permission result callback.
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                return;
            }
        }
    }
}
