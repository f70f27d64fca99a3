/*
 * Sizes a PlayerView, and optionally a paired ImageView, to fit a video's aspect ratio inside a
 * parent ViewGroup. It positions them by FrameLayout gravity. The parent must already have been
 * laid out, because zero width or height makes fitVideoToGroup do nothing. The reset methods undo
 * this by returning the params to MATCH_PARENT with no gravity and clearing animations and
 * transforms.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

public abstract class LayoutUtils {
    public static final void fitVideoToGroup(int videoWidth, int videoHeight, int gravity, ViewGroup viewGroup, ImageView imageView, PlayerView playerView) {
        kotlin.Pair size;
        int width = viewGroup.getWidth();
        int height = viewGroup.getHeight();
        if (width > 0 && height > 0) {
            // Non-positive video dimensions fall back to the full group size.
            if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) {
                if (width < 0) {
                    width = 0;
                }
                Integer valueOf = Integer.valueOf(width);
                if (height < 0) {
                    height = 0;
                }
                size = new kotlin.Pair(valueOf, Integer.valueOf(height));
            } else {
                // The fitted view matches the group along the axis where the video is relatively
                // wider, and the other side is scaled and truncated. For example, a 1080x1920
                // group and a 1920x1080 video give 1080*1080/1920 = 607, so 1080x607. A 1000x500
                // group and a 640x480 video give 500*640/480 = 666, so 666x500.
                double videoRatio = (double) videoWidth / videoHeight;
                double groupRatio = (double) width / height;
                int fitted = 1;
                if (videoRatio > groupRatio) {
                    // Multiplying as long keeps a large width times height from overflowing int
                    // before the division.
                    int scaledHeight = (int) ((((long) width) * videoHeight) / videoWidth);
                    if (scaledHeight >= 1) {
                        fitted = scaledHeight;
                    }
                    int fittedHeight = fitted <= height ? fitted : height;
                    size = new kotlin.Pair(Integer.valueOf(width), Integer.valueOf(fittedHeight));
                } else {
                    int scaledWidth = (int) ((((long) height) * videoWidth) / videoHeight);
                    if (scaledWidth >= 1) {
                        fitted = scaledWidth;
                    }
                    int fittedWidth = fitted <= width ? fitted : width;
                    size = new kotlin.Pair(Integer.valueOf(fittedWidth), Integer.valueOf(height));
                }
            }
            int intValue = ((Number) size.getFirst()).intValue();
            int intValue2 = ((Number) size.getSecond()).intValue();
            if (intValue > 0 && intValue2 > 0) {
                setFrameLayoutSize(playerView, intValue, intValue2, gravity);
                if (imageView != null) {
                    setFrameLayoutSize(imageView, intValue, intValue2, gravity);
                }
            }
        }
    }

    /**
     * Views whose params are not FrameLayout params get fresh MATCH_PARENT ones, which are then
     * overwritten. When width, height and gravity already match, setLayoutParams is skipped, so no
     * new layout request is made.
     */
    public static void setFrameLayoutSize(View view, int width, int height, int gravity) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 == null) {
            layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (layoutParams2.width == width && layoutParams2.height == height && layoutParams2.gravity == gravity) {
            return;
        }
        layoutParams2.width = width;
        layoutParams2.height = height;
        layoutParams2.gravity = gravity;
        view.setLayoutParams(layoutParams2);
    }

    public static void resetFrameLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 == null) {
            layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Here -1 is MATCH_PARENT and gravity 0 means no gravity. If the params are already in
        // that state, setLayoutParams is skipped.
        if (layoutParams2.width == -1 && layoutParams2.height == -1 && layoutParams2.gravity == 0) {
            return;
        }
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.gravity = 0;
        view.setLayoutParams(layoutParams2);
    }

    public static void resetViewTransforms(PlayerView playerView, ImageView imageView) {
        // Running animations are cancelled first so they cannot write over the reset values. Only
        // the player view's alpha, scale and translation are reset, while the image view only has
        // its animation cancelled.
        playerView.animate().cancel();
        if (imageView != null) {
            ViewPropertyAnimator animate = imageView.animate();
            if (animate != null) {
                animate.cancel();
            }
        }
        playerView.setAlpha(1.0f);
        playerView.setScaleX(1.0f);
        playerView.setScaleY(1.0f);
        playerView.setTranslationX(0.0f);
        playerView.setTranslationY(0.0f);
    }
}
