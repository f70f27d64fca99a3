/*
 * Posted tasks for a feed video holder, with one of five actions fixed at construction: clear the
 * auto-hide handle and refresh the fullscreen button, apply the video size again, toggle play and
 * pause, hide the cover after the first frame, or report that the stage is ready. Each run works
 * only on the holder passed in. Posting and cancelling the instances is left to callers; for
 * example, the first-frame handler posts the cover-hiding action.
 */
package app.feed.base;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import app.ui.media.VideoDisplayMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionRunnable implements Runnable {
    static final int ACTION_AUTO_HIDE_FULLSCREEN = 0;
    static final int ACTION_REFRESH_SIZE = 1;
    static final int ACTION_PLAY_PAUSE = 2;
    static final int ACTION_HIDE_COVER = 3;
    static final int ACTION_STAGE_READY = 4;

    private final int action;

    private final FeedVideoHolder playerView;

    public PlayerActionRunnable(
            int action,
            FeedVideoHolder playerView
    ) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public void run() {
        switch (action) {
            // 自动隐藏全屏按钮。
            case ACTION_AUTO_HIDE_FULLSCREEN: {
                playerView.setAutoHideRunnable(null);
                playerView.updateFullscreenButton();
                return;
            }
            // 重新套用视频尺寸。
            case ACTION_REFRESH_SIZE: {
                VideoDisplayMode videoSizeMode = VideoDisplayMode.NORMAL;
                playerView.applyVideoSize();
                return;
            }
            // 切换播放：无播放器时交给条目点击回调；按需 attachPlayer，再 play / pause。
            case ACTION_PLAY_PAUSE: {
                // If there is no player, the tap counts as a tap on the item and goes to the
                // adapter's item-click callback; with no callback, the tap does nothing.
                ExoPlayer localPlayer = playerView.getPlayer();
                if (localPlayer == null) {
                    Function0<Unit> onItemClick = playerView.getAdapter().getOnItemClick();
                    if (onItemClick != null) {
                        onItemClick.invoke();
                    }
                    return;
                }
                // The player is attached to this holder's view only if the view has none yet, so
                // that play or pause acts on the player shown here.
                if (playerView.getBinding().playerView.getPlayer() == null) {
                    playerView.attachPlayer(localPlayer, true);
                }
                if (localPlayer.isPlaying()) {
                    localPlayer.pause();
                } else {
                    localPlayer.play();
                }
                return;
            }
            // 隐藏封面：needsReset 为真时取消动画、设为 INVISIBLE 并还原 alpha。
            case ACTION_HIDE_COVER: {
                // The needsReset check makes a second run a no-op. Alpha goes back to 1 so that
                // the cover starts opaque the next time it is shown.
                if (playerView.getNeedsReset()) {
                    playerView.getBinding().ivCover.animate().cancel();
                    playerView.getBinding().ivCover.setVisibility(View.INVISIBLE);
                    playerView.getBinding().ivCover.setAlpha(1.0f);
                    playerView.setNeedsReset(false);
                }
                return;
            }
            // ACTION_STAGE_READY：仅调用成员函数。
            default: {
                // Any code other than 0 to 3 ends up here.
                playerView.onStageReady();
                return;
            }
        }
    }
}
