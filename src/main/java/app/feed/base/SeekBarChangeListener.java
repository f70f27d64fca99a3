/*
 * Seek bar listener for a feed holder. Starting a drag enters a seek mode that hides the card's
 * overlays and shows a time label. Moving the thumb updates that label, and releasing it seeks the
 * player and restores the controls. Positions are scaled from progress over the bar's max, and the
 * adapter's video-click callback receives true at start and false at release.
 */
package app.feed.base;

import android.view.View;
import android.widget.SeekBar;

import androidx.media3.exoplayer.ExoPlayer;

// 拖动进度条 → seekDragging 标记；用户释放 → seekTo + 复位控件可见性。
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final FeedVideoHolder playerView;
    private final DiscoverVideoAdapter callbacks;

    public SeekBarChangeListener(
            FeedVideoHolder playerView,
            DiscoverVideoAdapter callbacks
    ) {
        this.playerView = playerView;
        this.callbacks = callbacks;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags that follow onStartTrackingTouch, which sets seekDragging, update
            // the label; progress set from code is ignored.
            if (playerView.getSeekDragging()) {
                ExoPlayer exo = (ExoPlayer) playerView.getPlayer();
                if (exo == null) return;
                long duration = exo.getDuration();
                // A duration that is not positive, as when the player does not know it yet, leaves
                // the label unchanged.
                if (duration <= 0) return;
                int max = seekBar != null ? seekBar.getMax() : 1000;
                // Example: a duration of 200000 ms with progress 250 and max 1000 gives 50000 ms.
                // A max below 1 is treated as 1 so that the division can never be by zero.
                long seekMs = duration * progress / (max >= 1 ? max : 1);
                playerView.getBinding().tvTime.setText(FeedVideoHolder.formatTime(seekMs) + " / " + FeedVideoHolder.formatTime(duration));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ExoPlayer exo0 = (ExoPlayer) playerView.getPlayer();
        if (exo0 == null) return;
        // chromeVisible 或倍速中时不进入拖动状态。
        if (!callbacks.getChromeVisible() && !playerView.getSpeedBoosting()) {
            playerView.setSeekDragging(true);
            // Records whether playback was meant to continue; onStopTrackingTouch reads this flag
            // to decide whether to resume.
            playerView.setControlsVisible(exo0.getPlayWhenReady());
            playerView.getBinding().ivPlayPauseCenter.setVisibility(View.GONE);
            if (callbacks.getOnVideoClick() != null) {
                callbacks.getOnVideoClick().invoke(true);
            }
            // 首次拖动时隐藏侧边操作、底部信息、中央播放键和全屏按钮。
            if (!playerView.getControlsLocked()) {
                playerView.setControlsLocked(true);
                playerView.getBinding().layoutSideActions.setVisibility(View.GONE);
                playerView.getBinding().layoutBottomInfo.setVisibility(View.GONE);
                playerView.getBinding().ivPlayPauseCenter.setVisibility(View.GONE);
                playerView.getBinding().btnLandscapeFullscreen.setVisibility(View.GONE);
            }
            playerView.animateSeekBar(true, true);
            long duration = 0L;
            if (playerView.getPlayer() != null) {
                duration = ((ExoPlayer) playerView.getPlayer()).getDuration();
            }
            if (duration <= 0L) return;
            int max = playerView.getBinding().seekBar.getMax();
            int progress = playerView.getBinding().seekBar.getProgress();
            long ms = duration * progress / (max >= 1 ? max : 1);
            playerView.getBinding().tvTime.setText(FeedVideoHolder.formatTime(ms) + " / " + FeedVideoHolder.formatTime(duration));
            return;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = 0L;
        if (playerView.getPlayer() != null) {
            duration = ((ExoPlayer) playerView.getPlayer()).getDuration();
        }
        ExoPlayer exo0 = (ExoPlayer) playerView.getPlayer();
        // Without a player, a known duration or the bar, no seek happens, but the controls are
        // still hidden and the callback is still given false.
        if (exo0 != null && duration > 0 && seekBar != null) {
            int max = seekBar.getMax();
            int progress = seekBar.getProgress();
            long targetMs = duration * progress / (max >= 1 ? max : 1);
            exo0.seekTo(targetMs);
            if (playerView.getControlsVisible()) {
                exo0.setPlayWhenReady(true);
                exo0.play();
            }
        }
        playerView.getBinding().ivPlayPauseCenter.setVisibility(View.GONE);
        playerView.hideControls(true);
        if (callbacks.getOnVideoClick() != null) {
            callbacks.getOnVideoClick().invoke(false);
        }
    }
}
