package app.chat2;

import android.content.Context;
import android.os.Handler;

import Z0.a0_2;
import Z0.x0_2;
import app.location2.ToastHelper;
import app.feed.base.DelayedRunnable;
import app.common.error.E_2;
import app.common.error.o_2;
import app.im.ui.PlayerViewResetKt;

/**
 * Collects playback events and forwards them to the fullscreen player UI.
 */
public final class VideoPlayerListener implements a0_2 {
    public final VideoPreviewController controller;

    public VideoPlayerListener(VideoPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public final void L(boolean playing) {
        VideoPreviewController videoPreviewController = this.controller;
        videoPreviewController.playing = playing;
        this.controller.updatePlayPauseButtons();
        if (playing) {
            Handler handler = this.controller.handler;
            DelayedRunnable playbackTask = this.controller.playbackTask;
            // Removing before posting keeps at most one playbackTask queued when this fires
            // repeatedly with true.
            handler.removeCallbacks(playbackTask);
            handler.post(playbackTask);
        } else {
            Handler handler2 = this.controller.handler;
            DelayedRunnable playbackTask2 = this.controller.playbackTask;
            handler2.removeCallbacks(playbackTask2);
            // playbackTask has just been cancelled, so progress is refreshed once here to match
            // the paused position.
            this.controller.updateProgress();
        }
    }

    @Override
    public final void d(x0_2 videoSize) {
        // The argument is ignored, and every call resets the player view.
        PlayerViewResetKt.resetPlayerView(this.controller.playerView);
    }

    @Override
    public final void k(int state) {
        // Only states 3 and 4 are handled; any other value returns without touching the UI.
        if (state != 3) {
            if (state == 4) {
                // Mirrors the stop path in L(false): clear playing, refresh buttons, cancel
                // playbackTask, then refresh progress.
                this.controller.playing = false;
                this.controller.updatePlayPauseButtons();
                Handler handler = this.controller.handler;
                DelayedRunnable playbackTask = this.controller.playbackTask;
                handler.removeCallbacks(playbackTask);
                this.controller.updateProgress();
                return;
            }
            return;
        }
        E_2 player = this.controller.player;
        // Prefer the player's own duration, otherwise use the known fallback.
        long durationMs = this.controller.fallbackDuration;
        if (player != null) {
            long duration = player.F();
            if (duration > 0) {
                durationMs = duration;
            }
        }
        // If neither F() nor fallbackDuration is positive, the seek bar max and duration label are
        // left unchanged.
        if (durationMs > 0) {
            this.controller.updateDuration(durationMs);
        }
        this.controller.updateProgress();
    }

    @Override
    public final void s(o_2 error) {
        Context context = this.controller.activity;
        // The same fixed message is shown whatever the error contains.
        String string = context.getString(2131953364);
        ToastHelper.showMessage(context, string);
    }
}
