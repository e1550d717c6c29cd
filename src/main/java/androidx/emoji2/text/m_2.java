package androidx.emoji2.text;

import android.app.Activity;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.bridge.LabelledAnswer;

import app.bridge.WebSocketBridge;
import app.bridge.BridgeResponder;
import app.util.FileUtils;
import app.webbridge.NativeBridge;

import runtime.CallHolder;
import runtime.Flag;

import service.ServiceProvider;

public final class m_2 implements Runnable {
    // kind 2: vibrate a pattern; kind 5: open the app's details screen
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;

    public m_2(long[] timings, WebSocketBridge bridge, Flag running, int kind) {
        this.kind = kind;
        this.b = timings;
        this.c = bridge;
        this.d = running;
    }

    public m_2(NativeBridge host, CallHolder result, String callbackId, int kind) {
        this.kind = kind;
        this.b = host;
        this.c = result;
        this.d = callbackId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                long[] timings = (long[]) b;
                Vibrator vibrator = (Vibrator) ((ServiceProvider) ((WebSocketBridge) c).url).get();
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
                } else {
                    vibrator.vibrate(timings, -1);
                }
                return;
            }
            default: {
                NativeBridge host = (NativeBridge) b;
                CallHolder result = (CallHolder) c;
                String callbackId = (String) d;
                BridgeResponder responder = (BridgeResponder) host.responder;
                try {
                    FileUtils.openAppSettings((Activity) host.activity);
                    responder.respond(callbackId, result.value = BridgeResponder.answer(FileUtils.decryptXor(""), true, "", FileUtils.decryptXor("")), 100);
                } catch (Exception e) {
                    responder.respond(callbackId, result.value = LabelledAnswer.build(FileUtils.decryptXor(""), responder, e.getMessage(), false, ""), 100);
                }
            }
        }
    }
}
