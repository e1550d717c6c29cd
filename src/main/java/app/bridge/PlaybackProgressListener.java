/*
 * Turns media playback progress into answers for the page. Each update is sent to the stored
 * callback id and also kept in the call holder.
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.PlayerCommandHandler;
import app.util.FileUtils;
import runtime.CallHolder;

public final class PlaybackProgressListener {
    public final PlayerCommandHandler handler;
    public final CallHolder result;
    public final String callbackId;

    public PlaybackProgressListener(PlayerCommandHandler handler, CallHolder result, String callbackId) {
        this.handler = handler;
        this.result = result;
        this.callbackId = callbackId;
    }

    public final void onProgress(int durationSec, int positionSec, int percent) {
        try {
            JSONObject data = new JSONObject();
            data.put("duration", durationSec);
            data.put("current", positionSec);
            data.put("progress", percent);
            // The page's own params come back as extra, and the percentage doubles as the progress
            // argument to respond. The answer is stored in result.value before it is sent.
            handler.channel.respond(callbackId, result.value = BridgeResponder.answer(FileUtils.decryptXor(""), true, data, handler.args), percent);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
