package app.feed.publish;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

/**
 * Animator update listener that passes (container, height) to one of two
 * {@link FeedPublishActivity} update handlers selected by {@code kind}.
 */
public final class PublishAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Only 0 selects the hide handler; every other kind selects the show handler.
     */
    static final int KIND_HIDE = 0;

    public final int kind;
    public final LinearLayout container;
    /**
     * Fixed at construction and passed unchanged on every frame. The per-frame value comes from
     * the animation argument.
     */
    public final int height;

    public PublishAnimatorListener(LinearLayout container, int height, int kind) {
        this.kind = kind;
        this.container = container;
        this.height = height;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == KIND_HIDE) {
            FeedPublishActivity.onFlashToolHideUpdate(container, height, animation);
        } else {
            FeedPublishActivity.onFlashToolShowUpdate(container, height, animation);
        }
    }
}
