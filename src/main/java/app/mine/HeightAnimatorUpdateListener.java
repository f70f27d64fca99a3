/*
 * Animates the height of the overlay's container view between two pixel values while a
 * ValueAnimator runs.
 */
package app.mine;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MediaPreviewOverlay owner;
    public final int endHeight;
    public final int mode;
    public final int startHeight;

    /**
     * The first argument becomes startHeight, the second endHeight, the third the owning overlay
     * and the fourth the mode.
     */
    public HeightAnimatorUpdateListener(int startHeight, int subtitlePattern, MediaPreviewOverlay defaultSubtitle, int mode) {
        this.mode = mode;
        this.startHeight = startHeight;
        this.endHeight = subtitlePattern;
        this.owner = defaultSubtitle;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int vv = this.mode;
        int end = this.endHeight;
        int v = this.startHeight;
        MediaPreviewOverlay overlay = this.owner;
        // Both branches compute the same linear interpolation, so the mode does not change the
        // result.
        switch(vv) {
        case 0: {
            // The height is start plus the animated fraction of the distance, cast to int. For
            // example, from 200 to 600 at fraction 0.25 it is 200 + 400 * 0.25 = 300. Shrinking
            // works too, because end minus start is then negative.
            int v3 = (int)((end - v) * valueAnimator.getAnimatedFraction() + v);
            View container = overlay.container;
            container.getLayoutParams().height = v3;
            // Changing the layout params alone does not resize the view until a new layout pass is
            // requested.
            container.requestLayout();
            return;
        }
        default: {
            int v2 = (int)((end - v) * valueAnimator.getAnimatedFraction() + v);
            View container = overlay.container;
            container.getLayoutParams().height = v2;
            container.requestLayout();
            return;
        }
        }
    }
}
