/*
 * Completes a seek preview fade-out for a feed holder. It hides the label and restores its alpha
 * so the next show starts opaque, applies the seek bar style again with the width and height given
 * at construction, and clears the holder's stored progress animator. Only the end event is
 * handled, and Animator also sends it after a cancel.
 */
package app.feed.base;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

// 预览淡出动画结束：View.GONE + alpha 还原 + applySeekBarStyle + progressAnimator=null。
public final class SeekPreviewAnimatorListener implements Animator.AnimatorListener {
    private final Context context;
    private final Resources resources;
    private final SeekBar seekBar;
    private final FeedVideoHolder playerView;
    private final TextView label;
    /**
     * Width and height are passed unchanged to applySeekBarStyle; this class does not read them
     * itself.
     */
    private final int height;
    private final int width;

    public SeekPreviewAnimatorListener(
            TextView label,
            FeedVideoHolder playerView,
            SeekBar seekBar,
            Resources resources,
            Context context,
            int width,
            int height
    ) {
        this.label = label;
        this.playerView = playerView;
        this.seekBar = seekBar;
        this.resources = resources;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        label.setVisibility(View.GONE);
        label.setAlpha(1.0f);
        FeedVideoHolder.applySeekBarStyle(playerView, seekBar, resources, context, width, height);
        playerView.setProgressAnimator(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
