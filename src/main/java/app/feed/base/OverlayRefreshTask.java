/*
 * Holds the arguments for one FeedVideoHolder.animateControls call so it can be run later as a
 * Runnable, with exactly the values given at construction. All fields are final, so new control
 * state needs a new task.
 */
package app.feed.base;

import android.widget.FrameLayout;
import java.util.List;

public final class OverlayRefreshTask implements Runnable {
    public final boolean visible;
    /**
     * Nullable; passed through to animateControls unchanged.
     */
    public final Integer offset;
    public final FrameLayout stage;
    public final boolean animate;
    public final FeedVideoHolder holder;
    public final List overlays;
    public final FrameLayout root;

    public OverlayRefreshTask(boolean z, Integer num, FrameLayout frameLayout, boolean z2, FeedVideoHolder feedVideoHolder, List list, FrameLayout frameLayout2) {
        this.visible = z;
        this.offset = num;
        this.stage = frameLayout;
        this.animate = z2;
        this.holder = feedVideoHolder;
        this.overlays = list;
        this.root = frameLayout2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FeedVideoHolder.animateControls(this.visible, this.offset, this.stage, this.animate, this.holder, this.overlays, this.root);
    }
}
