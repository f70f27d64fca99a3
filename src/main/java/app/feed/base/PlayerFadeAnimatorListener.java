/*
 * Finishes a holder's stage height animation. On end it may set the container to full height,
 * clears the holder's stored animator, and then either applies the video size again or refits the
 * stage height. Only the end event is handled, and Animator also delivers it after a cancel.
 */
package app.feed.base;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.media.VideoDisplayMode;

public final class PlayerFadeAnimatorListener implements Animator.AnimatorListener {
    private final FeedVideoHolder playerView;
    private final FrameLayout container;
    private final int kind;

    private final boolean showControls;

    public PlayerFadeAnimatorListener(
            int kind,
            FeedVideoHolder playerView,
            boolean showControls,
            FrameLayout container
    ) {
        this.kind = kind;
        this.playerView = playerView;
        this.showControls = showControls;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // kind == -1 时把容器高度设为 MATCH_PARENT。
        if (kind == -1) {
            FeedVideoHolder.setStageHeight(container, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Cleared so the holder's stored animator no longer refers to this finished one.
        playerView.setHeightAnimator(null);
        // 重新套用视频尺寸，否则 fit 到视频。
        if (showControls) {
            VideoDisplayMode videoSizeMode = VideoDisplayMode.NORMAL;
            playerView.applyVideoSize();
        } else {
            playerView.adjustStageHeight();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
