/*
 * Reacts to the end or cancellation of an animation on a MediaPreviewOverlay, and the int mode
 * picks the reaction. Modes 0 and 2 reset the overlay only on cancel, and mode 1 resets it only on
 * a normal end. Any other mode does nothing on cancel. On end it either switches to video playback
 * for a video page or posts a DispatchRunnable onto the overlay pager.
 */
package app.mine;

import android.animation.Animator;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.main.DispatchRunnable;

public final class AnimatorStateListener implements Animator.AnimatorListener {
    public final MediaPreviewOverlay owner;
    /**
     * Set once in the constructor. Values 0, 1 and 2 have their own cases, and every other value
     * takes the default branches.
     */
    public final int mode;

    public AnimatorStateListener(MediaPreviewOverlay owner, int forwarding) {
        this.mode = forwarding;
        this.owner = owner;
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int v = this.mode;
        MediaPreviewOverlay overlay = this.owner;
        // Mode 1 and any value other than 0 and 2 fall to default here, so cancelling them leaves
        // the overlay as it is.
        switch(v) {
        case 0: {
            overlay.reset();
            return;
        }
        case 2: {
            overlay.reset();
            return;
        }
        default: {
            return;
        }
        }
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int v = this.mode;
        MediaPreviewOverlay overlay = this.owner;
        switch(v) {
        case 0: {
            return;
        }
        case 1: {
            overlay.reset();
            return;
        }
        case 2: {
            break;
        }
        // Reached on end for any mode other than 0, 1 and 2, for example 3.
        default: {
            MediaItem item = overlay.currentPageItem();
            if(item instanceof VideoItem) {
                VideoItem videoItem = (VideoItem)item;
                PreviewViews previewViews = overlay.overlayViews;
                View rootView;
                if(previewViews != null) {
                    rootView = previewViews.rootView;
                }
                else {
                    rootView = null;
                }
                // Either overlayViews or its rootView may be null, so in that case hiding is
                // skipped rather than dereferencing null.
                if(rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                ViewPager2 viewPager2 = overlay.overlayPager;
                // With no overlay pager, the preview is updated for page 0.
                overlay.updatePreview(viewPager2 != null ? viewPager2.getCurrentItem() : 0);
                View videoLayout = overlay.videoLayout;
                if(videoLayout != null) {
                    videoLayout.setVisibility(View.VISIBLE);
                }
                overlay.playVideo(videoItem.ref);
                break;
            }
            // For a non-video item, the runnable is posted only when both the preview views and
            // the overlay pager exist; otherwise the end callback does nothing.
            PreviewViews previewViews = overlay.overlayViews;
            if(previewViews == null) {
                break;
            }
            View overlayPager = overlay.overlayPager;
            if(overlayPager == null) {
                break;
            }
            // Posting defers the runnable onto the pager's message queue, so it runs after this
            // animation callback has returned.
            overlayPager.post(new DispatchRunnable(overlay, overlayPager, previewViews, 16));
            break;
        }
        }
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override  // android.animation.Animator$AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
