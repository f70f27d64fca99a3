/*
 * Places the fullscreen button on the video stage through
 * FeedVideoHolder.positionFullscreenButton, waiting for the stage to be measured first. The
 * constructor's argument order picks the mode: (stage, holder, button) gives mode 0, which checks
 * the stage size and, while either side is zero, posts a mode 1 task; (holder, stage, button)
 * gives mode 1, which places the button without checking.
 */
package app.feed.base;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class ButtonPlacementTask implements Runnable {
    public final int mode;
    public final FrameLayout stage;
    public final FeedVideoHolder holder;
    public final TextView button;

    public ButtonPlacementTask(FrameLayout frameLayout, FeedVideoHolder feedVideoHolder, TextView textView) {
        this.mode = 0;
        this.stage = frameLayout;
        this.holder = feedVideoHolder;
        this.button = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        TextView button = this.button;
        FrameLayout stage = this.stage;
        FeedVideoHolder feedVideoHolder = this.holder;
        switch (mode) {
            case 0:
                // Wait for the stage to be measured before placing the button.
                if (stage.getWidth() > 0 && stage.getHeight() > 0) {
                    FeedVideoHolder.positionFullscreenButton(stage, feedVideoHolder, button);
                } else {
                    // At most one frame is waited for: the posted mode 1 task places the button
                    // even if the stage is still zero-sized by then.
                    stage.post(new ButtonPlacementTask(feedVideoHolder, stage, button));
                }
                return;
            default:
                FeedVideoHolder.positionFullscreenButton(stage, feedVideoHolder, button);
                return;
        }
    }

    public ButtonPlacementTask(FeedVideoHolder feedVideoHolder, FrameLayout frameLayout, TextView textView) {
        this.mode = 1;
        this.holder = feedVideoHolder;
        this.stage = frameLayout;
        this.button = textView;
    }
}
