package androidx.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.PlayerCommandHandler;
import app.util.FileUtils;
import runtime.CallHolder;

public final class r_2 {
    public final PlayerCommandHandler handler;
    public final CallHolder result;
    public final String callbackId;

    public r_2(PlayerCommandHandler handler, CallHolder result, String callbackId) {
        this.handler = handler;
        this.result = result;
        this.callbackId = callbackId;
    }

    public final void c(int durationSec, int positionSec, int percent) {
        try {
            JSONObject data = new JSONObject();
            data.put("duration", durationSec);
            data.put("current", positionSec);
            data.put("progress", percent);
            handler.channel.b(callbackId, result.value = androidx.emoji2.text.r_2.x(FileUtils.decryptXor(""), true, data, handler.args), percent);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
