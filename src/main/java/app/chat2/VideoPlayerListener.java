/*
 * Receives Media3 player events and pushes them into a VideoPreviewController, updating its
 * playing flag, button icons, 500 ms progress loop and duration, and showing a toast on errors.
 */
package app.chat2;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import app.location2.ToastHelper;
import androidx.media3.exoplayer.ExoPlayer;
import app.im.ui.PlayerViewResetKt;

/**
 * Collects playback events and forwards them to the fullscreen player UI.
 */
public final class VideoPlayerListener implements Player.Listener {
    public final VideoPreviewController controller;

    public VideoPlayerListener(VideoPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        VideoPreviewController videoPreviewController = this.controller;
        videoPreviewController.playing = playing;
        this.controller.updatePlayPauseButtons();
        // Removing the task before posting it keeps a single progress loop alive, even if playback
        // starts twice in a row.
        if (playing) {
            Handler handler = this.controller.handler;
            Runnable playbackTask = this.controller.playbackTask;
            handler.removeCallbacks(playbackTask);
            handler.post(playbackTask);
        } else {
            Handler handler2 = this.controller.handler;
            Runnable playbackTask2 = this.controller.playbackTask;
            handler2.removeCallbacks(playbackTask2);
            // Stops the loop and refreshes once, so the bar and labels show where playback paused.
            this.controller.updateProgress();
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Any change in video size resets the player view.
        PlayerViewResetKt.resetPlayerView(this.controller.playerView);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3 and 4 are Player.STATE_READY and Player.STATE_ENDED; buffering and idle change nothing
        // here.
        if (state != 3) {
            if (state == 4) {
                // At the end, playing is cleared by hand and the loop is stopped, then a final
                // refresh leaves the bar at the last position.
                this.controller.playing = false;
                this.controller.updatePlayPauseButtons();
                Handler handler = this.controller.handler;
                Runnable playbackTask = this.controller.playbackTask;
                handler.removeCallbacks(playbackTask);
                this.controller.updateProgress();
                return;
            }
            return;
        }
        ExoPlayer player = this.controller.player;
        // Prefer the player's own duration, otherwise use the known fallback.
        long durationMs = this.controller.fallbackDuration;
        if (player != null) {
            long duration = player.getDuration();
            if (duration > 0) {
                durationMs = duration;
            }
        }
        // When neither duration is positive the duration label is left as it was, but progress is
        // still refreshed below.
        if (durationMs > 0) {
            this.controller.updateDuration(durationMs);
        }
        this.controller.updateProgress();
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Only a toast with a string resource is shown; playback state and buttons are left as
        // they were.
        Context context = this.controller.activity;
        String string = context.getString(2131953364);
        ToastHelper.showMessage(context, string);
    }
}
