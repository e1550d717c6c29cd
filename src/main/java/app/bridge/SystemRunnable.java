/*
 * Runs one system action for the bridge. Kind 2 plays a vibration pattern once. Any other kind
 * opens this app's details settings and answers the page with progress 100, whether it succeeded
 * or failed.
 */
package app.bridge;

import android.app.Activity;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.util.FileUtils;
import app.webbridge.NativeBridge;

import runtime.CallHolder;
import runtime.Flag;

import service.ServiceProvider;

public final class SystemRunnable implements Runnable {
    // kind 2: vibrate a pattern; kind 5: open the app's details screen
    public final int kind;
    public long[] timings;
    public WebSocketBridge bridge;
    public Flag running;
    public NativeBridge host;
    public CallHolder result;
    public String callbackId;

    public SystemRunnable(long[] timings, WebSocketBridge bridge, Flag running, int kind) {
        this.kind = kind;
        this.timings = timings;
        this.bridge = bridge;
        this.running = running;
    }

    public SystemRunnable(NativeBridge host, CallHolder result, String callbackId, int kind) {
        this.kind = kind;
        this.host = host;
        this.result = result;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // bridge.url must hold a ServiceProvider whose get returns a Vibrator.
                Vibrator vibrator = (Vibrator) ((ServiceProvider) bridge.url).get();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Timings alternate off and on durations in milliseconds, starting with off;
                    // repeat -1 plays the pattern once.
                    vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
                } else {
                    // Devices before API 26 lack VibrationEffect and use the older array call,
                    // with the same timings and repeat meaning.
                    vibrator.vibrate(timings, -1);
                }
                return;
            }
            default: {
                // host.responder must be a BridgeResponder, and host.activity an Activity.
                BridgeResponder responder = (BridgeResponder) host.responder;
                try {
                    FileUtils.openAppSettings((Activity) host.activity);
                    // On success the answer is stored in result.value and sent with progress 100.
                    responder.respond(callbackId, result.value = BridgeResponder.answer(FileUtils.decryptXor(""), true, "", FileUtils.decryptXor("")), 100);
                } catch (Exception e) {
                    // On failure the answer carries the exception message with success false, and
                    // it too closes the call with progress 100.
                    responder.respond(callbackId, result.value = LabelledAnswer.build(FileUtils.decryptXor(""), responder, e.getMessage(), false, ""), 100);
                }
            }
        }
    }
}
