/*
 * Holder whose mode, fixed by the chosen constructor, decides what its six untyped fields mean.
 * Mode 2 is a WebView bridge that dispatches named actions; mode 0 pairs a content observer with a
 * URI and a string array; mode 1 describes a font request; mode 3 holds layout views. handleAction
 * casts the fields to the context, activity, responder and launcher that only the mode 2
 * constructor stores. Each action either runs at once and returns status 1, or posts a task to the
 * UI thread and returns status 2 straight away. Bad input or an exception yields an error response
 * string.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.bridge.SystemRunnable;
import app.bridge.BridgeResponder;

import com.google.android.material.card.MaterialCardView;
import com.xingchen.starseditorbuilder.BuildAppDefaultWebKitActivity;
import com.xingchen.starseditorbuilder.BuildAppHomeActivity;

import app.bridge2.ActionTask;
import config.AppConfig;
import progress.ProgressConfig;
import runtime.CallHolder;
import runtime.NullChecks;
import app.util.FileUtils;
import app.util.IntentLauncher;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class NativeBridge {
    /**
     * Set once per constructor. toString switches on it, and handleAction's casts only hold for
     * mode 2.
     */
    public final int mode;
    public Object context;
    public final Object activity;
    public final Object responder;
    public final Object packageChecker;
    /**
     * Non-final. In mode 2 it starts as an empty JSONObject and each handleAction call replaces it
     * with that call's parsed arguments. In mode 1 it holds the joined id string, and in mode 3 an
     * ImageView.
     */
    public Object params;

    public NativeBridge(Context context, WebView webView) {
        this.mode = 2;
        // Rejects a null context before it is used. The Activity cast below also requires the
        // context to be an Activity, or construction throws ClassCastException.
        NullChecks.checkParameter(context, FileUtils.decryptXor(""));
        FileUtils.decryptXor("");
        this.context = context;
        FileUtils.decryptXor("");
        this.activity = (Activity) context;
        this.responder = new BridgeResponder(context, webView, 14);
        this.packageChecker = new IntentLauncher(context, 2);
        // Starts empty, so params is never null before the first handleAction call.
        this.params = new JSONObject();
    }

    public NativeBridge(Context context, Uri uri, String[] strArr) {
        this.mode = 0;
        // Reading the static field runs ExecutorHolder's class initialization if it has not run
        // yet.
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        // Stores the application context, not the context that was passed in.
        this.context = context.getApplicationContext();
        // The observer is built in mode 0, so it ignores change callbacks, and its Handler belongs
        // to the constructing thread.
        this.activity = new ChangeObserver(this);
        this.responder = uri;
        this.packageChecker = strArr;
    }

    /**
     * Mode 3 only stores five views in the generic fields. toString falls back to the default
     * form, and handleAction's casts do not fit these types.
     */
    public NativeBridge(ConstraintLayout constraintLayout, MaterialCardView materialCardView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView) {
        this.mode = 3;
        this.context = constraintLayout;
        this.activity = materialCardView;
        this.responder = linearLayout;
        this.packageChecker = linearLayout2;
        this.params = imageView;
    }

    /**
     * Builds a JSON response string for one bridge call. The action name comes from
     * actionJSONObject and the arguments from json. The shared result holder and tag are handed to
     * any task queued on the UI thread.
     */
    public String handleAction(String tag, JSONObject actionJSONObject, String json) {
        // These checks sit outside the try block, so whatever they throw is not turned into an
        // error response.
        NullChecks.checkParameter(tag, FileUtils.decryptXor(""));
        FileUtils.decryptXor("");
        NullChecks.checkParameter(json, FileUtils.decryptXor(""));
        final CallHolder result = new CallHolder(0);
        String marker = FileUtils.decryptXor("");
        ((BridgeResponder) this.responder).getClass();
        // result is filled with a default answer before dispatch, and every queued task receives
        // this same holder.
        result.value = BridgeResponder.answer("", true, "", marker);
        try {
            // optString gives an empty string for a missing key; that matches no case and ends in
            // the error response below.
            String method = actionJSONObject.optString(FileUtils.decryptXor(""));
            try {
                // Parsed into the shared params field, replacing the previous call's arguments.
                // Malformed JSON returns an error before any action runs.
                this.params = new JSONObject(json);
            } catch (Exception unused) {
                String rsp = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                NullChecks.checkResult(rsp, FileUtils.decryptXor(""));
                return rsp;
            }
            if (method != null) {
                // Casts assume the mode 2 constructor and run once per call, before the switch.
                Context context = (Context) this.context;
                Activity callbackActivity = (Activity) this.activity;
                // Switching on hashCode and then checking equals in each case is the string-switch
                // pattern. A different name that only collides on the hash fails equals, breaks
                // out, and gets the error response.
                switch (method.hashCode()) {
                    case -1582452229:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                // getString throws when the key is missing. That exception is
                                // turned into an error response here rather than reaching the
                                // outer catch.
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused) {
                                String rsp2 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp2, FileUtils.decryptXor(""));
                                return rsp2;
                            }
                            // The task runs later on the UI thread with code 3. The caller gets
                            // status 2 right away, not the task's outcome.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 3));
                            String rsp = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp, FileUtils.decryptXor(""));
                            return rsp;
                        }
                        break;
                    case -1547505189:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            boolean flag;
                            try {
                                // A missing or non-boolean value returns an error without touching
                                // the setting.
                                flag = ((JSONObject) this.params).getBoolean(FileUtils.decryptXor(""));
                            } catch (Exception unused2) {
                                String rsp3 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp3, FileUtils.decryptXor(""));
                                return rsp3;
                            }
                            // Writes a static field, so the flag applies across the process, not
                            // just to this bridge.
                            ProgressConfig.enabled = flag;
                            String rsp4 = BridgeResponder.status(1, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp4, FileUtils.decryptXor(""));
                            return rsp4;
                        }
                        break;
                    case -1272932897:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused3) {
                                String rsp6 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp6, FileUtils.decryptXor(""));
                                return rsp6;
                            }
                            // Same pattern as the other string actions; only the code passed to
                            // ActionTask differs, 5 here.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 5));
                            String rsp5 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp5, FileUtils.decryptXor(""));
                            return rsp5;
                        }
                        break;
                    case -1263202134:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            // When the optional flag is true, the calling activity is finished
                            // first. finish only schedules teardown, so context is still used for
                            // the start below.
                            if (((JSONObject) this.params).optBoolean(FileUtils.decryptXor(""), false)) {
                                callbackActivity.finish();
                            }
                            JSONObject extras = (JSONObject) this.params;
                            Intent intent = new Intent(context, (Class<?>) BuildAppDefaultWebKitActivity.class);
                            // params was assigned before dispatch and is never null here, so the
                            // whole argument object is always passed on as a JSON string extra.
                            if (extras != null) {
                                intent.putExtra("BuildAppDefaultWebKitActivity", extras.toString());
                            }
                            context.startActivity(intent);
                            String rsp7 = BridgeResponder.status(1, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp7, FileUtils.decryptXor(""));
                            return rsp7;
                        }
                        break;
                    case -1183762788:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused4) {
                                String rsp9 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp9, FileUtils.decryptXor(""));
                                return rsp9;
                            }
                            // Code 0 task; like the other queued actions, it returns status 2
                            // before the UI thread runs it.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 0));
                            String rsp8 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp8, FileUtils.decryptXor(""));
                            return rsp8;
                        }
                        break;
                    case -505062682:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused5) {
                                String rsp11 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp11, FileUtils.decryptXor(""));
                                return rsp11;
                            }
                            // Code 4 task; a missing or non-string argument has already returned
                            // an error.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 4));
                            String rsp10 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp10, FileUtils.decryptXor(""));
                            return rsp10;
                        }
                        break;
                    case 533312410:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused6) {
                                String rsp13 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp13, FileUtils.decryptXor(""));
                                return rsp13;
                            }
                            // Code 2 task, queued the same way.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 2));
                            String rsp12 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp12, FileUtils.decryptXor(""));
                            return rsp12;
                        }
                        break;
                    case 539370935:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused7) {
                                String rsp15 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp15, FileUtils.decryptXor(""));
                                return rsp15;
                            }
                            // Code 1 task, queued the same way.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 1));
                            String rsp14 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp14, FileUtils.decryptXor(""));
                            return rsp14;
                        }
                        break;
                    case 978035875:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String packageName;
                            try {
                                // The package name must be present; a missing key returns an error
                                // before any lookup.
                                packageName = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(packageName, FileUtils.decryptXor(""));
                            } catch (Exception unused9) {
                                String rsp17 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp17, FileUtils.decryptXor(""));
                                return rsp17;
                            }
                            // The launcher built by the mode 2 constructor supplies the context
                            // for the PackageManager lookup.
                            IntentLauncher checker = (IntentLauncher) this.packageChecker;
                            checker.getClass();
                            FileUtils.decryptXor("");
                            boolean success = false;
                            try {
                                // getPackageInfo throws when the package is not installed, which
                                // leaves success false. Any other exception here is treated the
                                // same way.
                                checker.context.getPackageManager().getPackageInfo(packageName, 0);
                                success = true;
                            } catch (Exception unused8) {
                            }
                            // Unlike the other actions, the status carries a boolean. An installed
                            // name gives status 1 with true; an unknown one gives status 1 with
                            // false.
                            String rsp16 = BridgeResponder.status(1, success).toString();
                            NullChecks.checkResult(rsp16, FileUtils.decryptXor(""));
                            return rsp16;
                        }
                        break;
                    case 1316768351:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            String argument;
                            try {
                                argument = ((JSONObject) this.params).getString(FileUtils.decryptXor(""));
                                NullChecks.checkResult(argument, FileUtils.decryptXor(""));
                            } catch (Exception unused10) {
                                String rsp19 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp19, FileUtils.decryptXor(""));
                                return rsp19;
                            }
                            // Code 6 task, queued the same way.
                            callbackActivity.runOnUiThread(new ActionTask(this, argument, result, tag, 6));
                            String rsp18 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp18, FileUtils.decryptXor(""));
                            return rsp18;
                        }
                        break;
                    case 1661191883:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            // The only queued action without an argument. SystemRunnable gets this
                            // bridge, result and tag with code 5.
                            callbackActivity.runOnUiThread(new SystemRunnable(this, result, tag, 5));
                            String rsp20 = BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp20, FileUtils.decryptXor(""));
                            return rsp20;
                        }
                        break;
                    case 1818200665:
                        if (method.equals(FileUtils.decryptXor(""))) {
                            // has() is checked first, so a missing required key returns an error
                            // before the activity could be finished.
                            if (!((JSONObject) this.params).has(FileUtils.decryptXor(""))) {
                                String rsp21 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
                                NullChecks.checkResult(rsp21, FileUtils.decryptXor(""));
                                return rsp21;
                            }
                            if (((JSONObject) this.params).optBoolean(FileUtils.decryptXor(""), false)) {
                                callbackActivity.finish();
                            }
                            ((JSONObject) this.params).put(FileUtils.decryptXor(""), true);
                            JSONObject extras = (JSONObject) this.params;
                            Intent intent2 = new Intent(context, (Class<?>) BuildAppHomeActivity.class);
                            if (extras != null) {
                                intent2.putExtra("BuildAppHomeActivity", extras.toString());
                            }
                            context.startActivity(intent2);
                            String rsp22 = BridgeResponder.status(1, FileUtils.decryptXor("")).toString();
                            NullChecks.checkResult(rsp22, FileUtils.decryptXor(""));
                            return rsp22;
                        }
                        break;
                }
            }
            // Reached when the name matches no case, or when a hash match fails equals.
            String rsp23 = BridgeResponder.error(FileUtils.decryptXor("")).toString();
            NullChecks.checkResult(rsp23, FileUtils.decryptXor(""));
            return rsp23;
        } catch (Exception e) {
            // Any exception inside the try lands here. String.valueOf turns a null message into
            // the text null, so the error response is still built.
            int level = AppConfig.level;
            FileUtils.decryptXor("");
            e.getMessage();
            String rsp25 = BridgeResponder.error(String.valueOf(e.getMessage())).toString();
            NullChecks.checkResult(rsp25, FileUtils.decryptXor(""));
            return rsp25;
        }
    }

    /**
     * Font-request mode. The getClass calls throw NullPointerException for a null first, second or
     * list argument; the third may be null. params gets a dash-joined id: a, b and c give a-b-c.
     */
    public NativeBridge(String str, String str2, String str3, List<List<byte[]>> list) {
        this.mode = 1;
        str.getClass();
        this.context = str;
        str2.getClass();
        this.activity = str2;
        this.responder = str3;
        list.getClass();
        this.packageChecker = list;
        this.params = str + "-" + str2 + "-" + str3;
    }

    /**
     * Modes 0 and 1 build custom text; modes 2 and 3 fall back to Object's class-and-hash form.
     */
    public String toString() {
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder(64);
                FileUtils.appendObjectId(this, sb);
                // The id written is the literal 0, not a stored value.
                sb.append(" id=").append(0);
                sb.append("}");
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("FontRequest {mProviderAuthority: " + ((String) this.context) + ", mProviderPackage: " + ((String) this.activity) + ", mQuery: " + ((String) this.responder) + ", mCertificates:");
                // Each inner list of certificate bytes becomes one bracketed group of quoted
                // Base64 strings. Two lists of one certificate each give two groups: [ "…" ] [ "…"
                // ].
                for (int i = 0; i < ((List) this.packageChecker).size(); i++) {
                    sb2.append(" [");
                    List list = (List) ((List) this.packageChecker).get(i);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        sb2.append(" \"");
                        // Base64.DEFAULT wraps long output and ends each encoding with a newline,
                        // so the quoted values span lines.
                        sb2.append(Base64.encodeToString((byte[]) list.get(i2), Base64.DEFAULT));
                        sb2.append("\"");
                    }
                    sb2.append(" ]");
                }
                sb2.append("}");
                // Appended after the closing brace and always reports 0, whatever the list holds.
                sb2.append("mCertificatesArray: 0");
                return sb2.toString();
            default:
                return super.toString();
        }
    }
}
