package app.bridge;

import android.media.MediaPlayer;

import app.util.FileUtils;

import config.AppConfig;

import java.util.Timer;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final float volume;
    public final PlaybackProgressListener listener;
    public final boolean repeat;

    public PlaybackStartListener(MediaPlayer player, float volume, PlaybackProgressListener listener, boolean repeat) {
        this.player = player;
        this.volume = volume;
        this.listener = listener;
        this.repeat = repeat;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        boolean repeat = this.repeat;
        FileUtils.decryptXor("");
        MediaPlayer player = this.player;
        FileUtils.decryptXor("");
        PlaybackProgressListener listener = this.listener;
        player.start();
        MediaPlayer current = MediaPlayerHolder.player;
        if (current != null) {
            current.setVolume(volume, volume);
        }

        int logLevel = AppConfig.logLevel;
        FileUtils.decryptXor("");
        try {
            MediaPlayerHolder.timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MediaPlayerHolder.timer = new Timer();
            MediaPlayerHolder.timer.schedule(new PlaybackProgressTask(listener, repeat), 0L, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            int errorLogLevel = AppConfig.logLevel;
            FileUtils.decryptXor("");
            e.toString();
        }
    }
}
