/*
 * One-shot layout listener that waits for the player container to get a real size, then removes
 * itself and applies the holder's default size. The generation captured at construction lets it
 * detach without acting if the holder was rebound first.
 */
package app.feed.base;

import android.view.View;
import android.widget.FrameLayout;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    private final int expectedId;
    private final FeedVideoHolder playerView;
    private final FrameLayout container;

    public PlayerLayoutChangeListener(
            int expectedId,
            FeedVideoHolder playerView,
            FrameLayout container
    ) {
        this.expectedId = expectedId;
        this.playerView = playerView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 已换代则不再监听。
        if (expectedId != playerView.getGeneration()) {
            container.removeOnLayoutChangeListener(this);
            return;
        }
        // A zero width or height means layout has not finished, so it keeps listening for the next
        // pass.
        if (container.getWidth() > 0 && container.getHeight() > 0) {
            container.removeOnLayoutChangeListener(this);
            playerView.applyDefaultSize();
        }
    }
}
