/*
 * Player listener for a feed holder. It shows the play icon from the playing state, resizes the
 * stage whenever the video size is known, loops the video when it ends, and hides the cover once
 * the first frame has rendered. Size updates use the comment layout while the adapter reports the
 * comment panel open, and the normal layout otherwise.
 */
package app.feed.base;

import androidx.annotation.NonNull;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import app.ui.media.VideoDisplayMode;

public final class PlayerEventListener implements Player.Listener {
    private final FeedVideoHolder playerView;

    public PlayerEventListener(FeedVideoHolder playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        playerView.setPlayIconVisible(isPlaying);
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        playerView.applyVideoDimensions(videoSize.width, videoSize.height, playerView.getAdapter().isCommentOpen() ? VideoDisplayMode.COMMENT : VideoDisplayMode.NORMAL, false, false);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // READY：显示进度相关 UI。
        if (state == 3) {
            playerView.updateProgressVisibility();
        }
        // ENDED：回到开头继续播放。
        if (state == 4) {
            // On STATE_ENDED it seeks to the start and plays again, so each video loops. Each call
            // checks the player again because it is read through the holder.
            if (playerView.getPlayer() != null) {
                ((ExoPlayer) playerView.getPlayer()).seekTo(0L);
            }
            if (playerView.getPlayer() != null) {
                ((ExoPlayer) playerView.getPlayer()).play();
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (playerView.getPlayer() != null) {
            VideoSize videoSize = ((ExoPlayer) playerView.getPlayer()).getVideoSize();
            if (videoSize != null) {
                // Only a known size is applied, since an unset VideoSize has zero width and
                // height.
                if (videoSize.width > 0 && videoSize.height > 0) {
                    playerView.applyVideoDimensions(videoSize.width, videoSize.height, playerView.getAdapter().isCommentOpen() ? VideoDisplayMode.COMMENT : VideoDisplayMode.NORMAL, false, false);
                }
                if (!playerView.getNeedsReset()) return;
                // Any pending play task is dropped, then the cover-hiding action is posted, and
                // that action clears needsReset.
                if (playerView.getPlayRunnable() != null) {
                    playerView.getBinding().playerView.removeCallbacks(playerView.getPlayRunnable());
                }
                playerView.setPlayRunnable(null);
                playerView.getBinding().playerView.post(new PlayerActionRunnable(3, playerView));
            }
        }
    }
}
