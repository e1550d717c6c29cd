package app.bridge;

import android.media.MediaPlayer;

import app.util.FileUtils;

import config.AppConfig;

import java.util.Timer;

public abstract class MediaPlayerHolder {
    public static MediaPlayer player;
    public static Timer timer = new Timer();

    public static void release() {
        try {
            if (player != null) {
                   player.stop();
                   player.release();
                   player = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                int logLevel = AppConfig.logLevel;
                FileUtils.decryptXor("");
                e.toString();
                throw e;
            }

            try {
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
    }
}
