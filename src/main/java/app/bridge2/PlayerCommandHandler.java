/*
 * Handles media and download calls from the page. On kind 0 it plays a URL through the single
 * shared MediaPlayerHolder or stops playback. On other kinds it starts a download through
 * ThreadLaunchFunction. Every accepted call returns status 2 at once, and its real answer, success
 * or error, reaches the page later through channel, on another thread or from a listener.
 */
package app.bridge2;

import android.media.MediaPlayer;

import app.bridge.BridgeResponder;

import org.json.JSONObject;

import app.bridge.MediaPlayerHolder;
import app.bridge.PlaybackProgressListener;
import app.bridge.PlaybackStartListener;
import app.util.FileUtils;
import runtime.CallHolder;

public final class PlayerCommandHandler {
    public final int kind;
    public BridgeResponder channel;
    public JSONObject args;

    public PlayerCommandHandler(int kind) {
        this.kind = kind;
    }

    public final String execute(String message, JSONObject request, String defaultValue) {
        try {
            String method = request.optString(FileUtils.decryptXor(""));
            JSONObject params = new JSONObject(defaultValue);
            // Stored before dispatch so the progress listener and the download read this call's
            // params. A later call replaces them.
            this.args = params;
            CallHolder result = new CallHolder(0);
            if (this.kind == 0) {
                if (method.equals(FileUtils.decryptXor(""))) {
                    try {
                        String url = params.optString(FileUtils.decryptXor(""));
                        // Volume defaults to 1.0 when absent.
                        float volume = (float) params.optDouble(FileUtils.decryptXor(""), 1.0);
                        boolean repeat = params.optBoolean(FileUtils.decryptXor(""), false);
                        // Releases any earlier player first, so at most one player is held at a
                        // time.
                        MediaPlayerHolder.release();
                        MediaPlayer player = new MediaPlayer();
                        // Stored before setDataSource, so a player that fails to load is still
                        // released by the next call.
                        MediaPlayerHolder.player = player;
                        player.setDataSource(url);
                        player.setOnPreparedListener(new PlaybackStartListener(player, volume, new PlaybackProgressListener(this, result, message), repeat));
                        // Returns at once; PlaybackStartListener starts playback once preparation
                        // finishes.
                        player.prepareAsync();
                    } catch (Exception e) {
                        // The error is answered from a new thread while status 2 is still
                        // returned, so the page always hears back through its callback.
                        new Thread(new DelayedErrorTask(result, this, e, message, 0)).start();
                    }
                    return BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                } else if (method.equals(FileUtils.decryptXor(""))) {
                    try {
                        MediaPlayerHolder.release();
                        // Stop answers success from a new thread, matching how errors are
                        // delivered.
                        new Thread(new DelayedSuccessTask(result, this, message, 0)).start();
                    } catch (Exception e) {
                        new Thread(new DelayedErrorTask(result, this, e, message, 0)).start();
                    }
                    return BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
                }
            } else if (method.equals(FileUtils.decryptXor(""))) {
                try {
                    String url = params.optString(FileUtils.decryptXor(""));
                    // message is passed as the callback id that the download answers to.
                    new ThreadLaunchFunction(result, this, url).invoke(message);
                } catch (Exception e) {
                    new Thread(new DelayedErrorTask(result, this, e, message, 1)).start();
                }
                return BridgeResponder.status(2, FileUtils.decryptXor("")).toString();
            }
            // Reached by any unmatched method or kind.
            return BridgeResponder.error(FileUtils.decryptXor("")).toString();
        } catch (Exception e) {
            return BridgeResponder.error(String.valueOf(e.getMessage())).toString();
        }
    }
}
