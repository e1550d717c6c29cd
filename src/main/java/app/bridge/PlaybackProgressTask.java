package app.bridge;

import android.media.MediaPlayer;

import java.util.TimerTask;

public final class PlaybackProgressTask extends TimerTask {
    public final PlaybackProgressListener callback;
    public final boolean repeat;

    public PlaybackProgressTask(PlaybackProgressListener callback, boolean repeat) {
        this.callback = callback;
        this.repeat = repeat;
    }

    @Override
    public final void run() {
        MediaPlayer player = MediaPlayerHolder.player;
        runtime.NullChecks.requireNotNull(player);
        int duration = player.getDuration();
        player = MediaPlayerHolder.player;
        runtime.NullChecks.requireNotNull(player);
        int currentPosition = player.getCurrentPosition();
        int progress;
        if (duration > 0) {
            progress = (int)((float)currentPosition / (float)duration * 100.0F);
        } else {
            progress = 0;
        }

        player = MediaPlayerHolder.player;
        runtime.NullChecks.requireNotNull(player);
        if (player.isPlaying()) {
            this.callback.onProgress(duration / 1000, currentPosition / 1000, progress);
        }

        if (this.repeat && duration / 1000 == currentPosition / 1000) {
            this.callback.onProgress(duration / 1000, currentPosition / 1000, 100);

            try {
                MediaPlayer current = MediaPlayerHolder.player;
                if (current != null) {
                    current.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!this.repeat && duration / 1000 == currentPosition / 1000) {
            this.callback.onProgress(duration / 1000, currentPosition / 1000, 100);
            try {
                MediaPlayerHolder.timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
