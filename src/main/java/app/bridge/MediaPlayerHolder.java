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
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

        try {
            if (player != null) {
                   try {
                       player.stop();
                   } finally {
                       player.release();
                       player = null;
                   }
                }
            } catch (Exception e) {
                e.printStackTrace();
                int logLevel = AppConfig.logLevel;
                FileUtils.decryptXor("");
                e.toString();
                throw e;
            }
    }
}
