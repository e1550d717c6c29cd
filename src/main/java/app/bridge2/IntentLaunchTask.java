package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.emoji2.text.y_2;

import androidx.core.app.ActivityCompat;

import runtime.NullChecks;

import app.util.FileUtils;

public final class IntentLaunchTask implements Runnable {
    public final y_2 host;
    public final int mode;

    public IntentLaunchTask(y_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NullChecks.checkParameter(host, FileUtils.decryptXor(""));
                Context context = (Context) host.b;
                NullChecks.checkParameter(context, FileUtils.decryptXor(""));
                context.startActivity(new Intent(FileUtils.decryptXor("")));
                return;
            }
            case 1: {
                NullChecks.checkParameter(host, FileUtils.decryptXor(""));
                Context context = (Context) host.b;
                NullChecks.checkParameter(context, FileUtils.decryptXor(""));
                Intent intent = new Intent(FileUtils.decryptXor(""));
                intent.setData(Uri.parse(FileUtils.decryptXor("") + context.getPackageName()));
                context.startActivity(intent);
                return;
            }
            default: {
                NullChecks.checkParameter(host, FileUtils.decryptXor(""));
                Context context = (Context) host.b;
                NullChecks.checkParameter(context, FileUtils.decryptXor(""));
                String[] permissions = {FileUtils.decryptXor(""),
                        FileUtils.decryptXor("")};
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                return;
            }
        }
    }
}
