/*
 * Starts other apps' activities: viewing a URI, sharing plain text through a chooser, viewing a
 * local file and sharing a file. File paths are turned into content URIs through FileProvider
 * under one fixed authority, and the receiver is granted read access to them. Every launch goes
 * through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because
 * Android requires a new task to start an activity from a non-Activity context.
 */
package app.util;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class IntentLauncher {
    /**
     * getUriForFile needs a FileProvider registered under exactly this authority.
     */
    private static final String AUTHORITY = "com.xingchen.starseditorbuildes.v.fileprovider";
    public final Context context;
    public final int kind;

    public IntentLauncher(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void openUri(String uri) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType(ClipDescription.MIMETYPE_TEXT_PLAIN);
        start(context, Intent.createChooser(intent, null));
    }

    public void openFile(String path) {
        // The extension is the text after the last dot, so "notes.txt" gives "txt". With no dot,
        // lastIndexOf returns -1 and the whole path is used. An extension MimeTypeMap does not
        // know gives a null type.
        String extension = path.substring(path.lastIndexOf('.') + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, new File(path)), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");
        start(context, Intent.createChooser(intent, null));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
