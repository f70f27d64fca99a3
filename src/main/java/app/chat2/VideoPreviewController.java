/*
 * Drives playback of one ExoPlayer in the video preview screen and keeps its seek bar, time labels
 * and play buttons in step with it. The player listener reports state changes, which set playing
 * and call updateProgress or updatePlayPauseButtons; while playing, playbackTask reposts itself on
 * the main-thread handler. Seeks go through seekTo, which stores a pending position and runs
 * seekTask at once or after a short delay. Durations fall back to fallbackDuration whenever the
 * player reports none.
 */
package app.chat2;

import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import java.util.Arrays;

/**
 * Controls video playback and its on-screen controls in the chat video preview.
 */
public final class VideoPreviewController {
    /**
     * Starts true; the default click action flips it, and while it is false the main play button
     * stays hidden even when paused.
     */
    public boolean controlsEnabled;
    /**
     * Used as the duration whenever player.getDuration() is not positive.
     */
    public long fallbackDuration;
    public final Runnable seekTask;
    public final Handler handler;
    public final Runnable playbackTask;
    public final VideoPlayerListener playerListener;
    public final ChatVideoPreviewActivity activity;
    public final PlayerView playerView;
    public final ImageView playPauseButton;
    public final ImageView secondaryPlayButton;
    public final ImageView rewindButton;
    public final ImageView forwardButton;
    public final SeekBar seekBar;
    public final TextView positionLabel;
    public final TextView durationLabel;
    public final Function1<? super Boolean, Unit> onMuteChanged;
    public final Function0<Unit> onCloseCallback;
    /**
     * Written by the player listener; playbackTask reads it to decide whether to post itself
     * again.
     */
    public boolean playing;
    public ExoPlayer player;
    public boolean seeking;
    /**
     * Target of the seek waiting for seekTask, or null when none is pending.
     */
    public Long seekPosition;
    /**
     * Uptime of the last seek sent, which seekTo uses to compute the remaining delay.
     */
    public long lastInteractionTime;

    public final void updateDuration(long durationMs) {
        // Clamps the max into 1 to Integer.MAX_VALUE, so a zero or negative duration still gives a
        // max of 1 and a duration above the int range does not wrap when cast.
        this.seekBar.setMax((int) RangesKt.coerceAtMost(RangesKt.coerceAtLeast(durationMs, 1L), 2147483647L));
        this.durationLabel.setText(formatTime(durationMs));
    }

    public final void updatePlayPauseButtons() {
        int iconRes;
        VideoPreviewController videoPreviewController = this;
        if (videoPreviewController.playing) {
            iconRes = 2131232101;
        } else {
            iconRes = 2131232102;
        }
        // The secondary button shares the main button's playing icon but has its own paused icon;
        // both buttons get the same content description.
        int secondaryIconRes = 2131232101;
        if (!videoPreviewController.playing) {
            secondaryIconRes = 2131232103;
        }
        videoPreviewController.secondaryPlayButton.setImageResource(secondaryIconRes);
        videoPreviewController.playPauseButton.setImageResource(iconRes);
        int descriptionRes = 2131952597;
        if (videoPreviewController.playing) {
            descriptionRes = 2131952596;
        }
        videoPreviewController.secondaryPlayButton.setContentDescription(videoPreviewController.activity.getString(descriptionRes));
        videoPreviewController.playPauseButton.setContentDescription(videoPreviewController.activity.getString(descriptionRes));
        ImageView imageView = videoPreviewController.playPauseButton;
        boolean visible = true;
        // The main button is visible only while paused with controlsEnabled true; otherwise it is
        // GONE, so it takes no layout space.
        if (videoPreviewController.playing || !videoPreviewController.controlsEnabled) {
            visible = false;
        }
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void seekBy(long offsetMs) {
        ExoPlayer player = this.player;
        if (player != null) {
            Long valueOf = Long.valueOf(player.getDuration());
            Long l = valueOf;
            // A duration of zero or less counts as unknown, and then no seek happens.
            if (l.longValue() <= 0) {
                valueOf = null;
            }
            if (valueOf != null) {
                // Clamps the target into the clip: at position 10,000 ms an offset of -15,000
                // gives -5,000, which becomes 0.
                player.seekTo(RangesKt.coerceIn(player.getCurrentPosition() + offsetMs, 0L, l.longValue()));
                updateProgress();
            }
        }
    }

    public final void updateProgress() {
        ExoPlayer player = this.player;
        // Nothing is updated while seeking is true or when no player is set.
        if (player != null && !this.seeking) {
            Long valueOf = Long.valueOf(player.getDuration());
            Long l = valueOf;
            if (l.longValue() <= 0) {
                valueOf = null;
            }
            long durationMs = valueOf != null ? valueOf.longValue() : this.fallbackDuration;
            if (durationMs > 0) {
                SeekBar seekBar = this.seekBar;
                // The max is reset only when it differs from the clamped duration, which avoids
                // rewriting the duration label on every tick.
                if (seekBar.getMax() != ((int) RangesKt.coerceAtMost(durationMs, 2147483647L))) {
                    updateDuration(durationMs);
                }
                long position = RangesKt.coerceAtLeast(player.getCurrentPosition(), 0L);
                seekBar.setProgress((int) RangesKt.coerceAtMost(position, seekBar.getMax()));
                this.positionLabel.setText(formatTime(position));
                // The label is rewritten only from a known player duration; while the fallback is
                // in use it keeps its earlier text.
                if (player.getDuration() > 0) {
                    this.durationLabel.setText(formatTime(player.getDuration()));
                }
            }
        }
    }

    public final void togglePlayPause() {
        ExoPlayer player = this.player;
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                return;
            }
            // 4 is Player.STATE_ENDED; rewinding to 0 first makes play after the end start over
            // from the beginning.
            if (player.getPlaybackState() == 4) {
                player.seekTo(0L);
            }
            player.play();
        }
    }

    public static final void seekTo(VideoPreviewController controller, long position, boolean runImmediately) {
        ExoPlayer player = controller.player;
        if (player != null) {
            Long valueOf = Long.valueOf(player.getDuration());
            Long l = valueOf;
            if (l.longValue() <= 0) {
                valueOf = null;
            }
            long durationMs = valueOf != null ? valueOf.longValue() : controller.fallbackDuration;
            if (durationMs > 0) {
                // Clamps the target into the clip and shows its time at once, before the player
                // has moved.
                long clamped = RangesKt.coerceIn(position, 0L, durationMs);
                controller.positionLabel.setText(formatTime(clamped));
                controller.seekPosition = Long.valueOf(clamped);
                // Cancelling the earlier post means quick repeated calls send only their latest
                // position, since each call overwrites seekPosition.
                controller.handler.removeCallbacks(controller.seekTask);
                // With runImmediately false the delay is 120 ms minus the time since the last
                // seek, floored at 0: 50 ms after a seek it waits 70 ms, and 200 ms after one it
                // runs at once.
                if (runImmediately) {
                    controller.seekTask.run();
                } else {
                    // Throttle seeks to at most one every 120 ms.
                    controller.handler.postDelayed(controller.seekTask, RangesKt.coerceAtLeast(120 - (SystemClock.uptimeMillis() - controller.lastInteractionTime), 0L));
                }
            }
        }
    }

    public static String formatTime(long millis) {
        // Negative input shows 00:00, and minutes are not wrapped into hours: 3,725,000 ms is 3725
        // s, printed as 62:05.
        long seconds = RangesKt.coerceAtLeast(millis / 1000, 0L);
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 60), Long.valueOf(seconds % 60)}, 2));
    }

    public VideoPreviewController(ChatVideoPreviewActivity activity, PlayerView playerView, ImageView playPauseButton, ImageView secondaryPlayButton, ImageView rewindButton, ImageView forwardButton, SeekBar seekBar, TextView positionLabel, TextView durationLabel, Function1<? super Boolean, Unit> onMuteChanged, Function0<Unit> onClose) {
        this.activity = activity;
        this.playerView = playerView;
        this.playPauseButton = playPauseButton;
        this.secondaryPlayButton = secondaryPlayButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.seekBar = seekBar;
        this.positionLabel = positionLabel;
        this.durationLabel = durationLabel;
        this.onMuteChanged = onMuteChanged;
        this.onCloseCallback = onClose;
        this.controlsEnabled = true;
        // Sends the queued seek once; the position is cleared first so each seek goes out only once.
        this.seekTask = () -> {
            Long pending = this.seekPosition;
            if (pending != null) {
                this.seekPosition = null;
                ExoPlayer current = this.player;
                if (current != null) {
                    current.seekTo(pending.longValue());
                }
                this.lastInteractionTime = SystemClock.uptimeMillis();
            }
        };
        // Bound to the main looper, so both tasks run on the UI thread, where the views may be
        // touched.
        this.handler = new Handler(Looper.getMainLooper());
        // Refreshes the progress every 500 ms while playing; it ends by itself once playback stops.
        this.playbackTask = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                if (playing) {
                    handler.postDelayed(this, 500L);
                }
            }
        };
        this.playerListener = new VideoPlayerListener(this);
    }
}
