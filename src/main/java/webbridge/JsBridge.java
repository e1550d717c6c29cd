package webbridge;

import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import runtime.NullChecks;
import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;
import config.AppConfig;
import java.nio.charset.StandardCharsets;
import app.util.FileUtils;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public final BuildAppDefaultWebKitActivity activity;

    public JsBridge(BuildAppDefaultWebKitActivity activity, WebView webView) {
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        FileUtils.decryptXor("");
        this.activity = activity;
    }

    public static String createJsonResult(String message) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(FileUtils.decryptXor(""), (Object) message);
        jsonObject.put(FileUtils.decryptXor(""), false);
        final String string = jsonObject.toString();
        NullChecks.checkNotNullExpressionValue(string, FileUtils.decryptXor(""));
        return string;
    }

    @JavascriptInterface
    public final String asyncJavaPrompt(final String value, final String s) throws JSONException {
        NullChecks.checkNotNullParameter(value, FileUtils.decryptXor(""));
        NullChecks.checkNotNullParameter(s, FileUtils.decryptXor(""));
        final int flag = AppConfig.flag;
        String s2 = null;
        try {
            FileUtils.decryptXor("");
            final byte[] decode = Base64.decode(s, Base64.NO_WRAP);
            NullChecks.checkNotNull(decode);
            final Charset utf_8 = StandardCharsets.UTF_8;
            final String s3 = new String(decode, utf_8);
            FileUtils.decryptXor("");
            FileUtils.decryptXor("");
            // Parsed only to reject malformed arguments
            if (s3.length() == 0 || s3.equals(FileUtils.decryptXor("")) || s3.equals(FileUtils.decryptXor(""))) {
                new JSONObject();
            }
            else {
                new JSONObject(s3);
            }
            if (value.equals(FileUtils.decryptXor(""))) {
                this.activity.finish();
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(FileUtils.decryptXor(""), (Object)"");
                jsonObject.put(FileUtils.decryptXor(""), true);
                final String string = jsonObject.toString();
                NullChecks.checkNotNullExpressionValue(string, FileUtils.decryptXor(""));
                s2 = string;
            }
            else {
                s2 = createJsonResult(FileUtils.decryptXor(""));
            }
        }
        catch (Exception ex) {
            final int flag3 = AppConfig.flag;
            FileUtils.decryptXor("");
            ex.getMessage();
            final String message = ex.getMessage();
            if (message == null) {
                s2 = FileUtils.decryptXor("");
            }
            else {
                s2 = message;
            }
            s2 = createJsonResult(s2);
        }
        return s2;
    }
}
