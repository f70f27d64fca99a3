/*
 * Task that refreshes the fullscreen page's progress every 500 ms and posts itself again each
 * time. While seeking it skips the refresh but keeps the loop alive, and it stops only when it is
 * removed from the page's handler.
 */
package app.feed.base;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;

// 拖 SeekBar 时用户手势优先，跳过自动刷新。
public final class ProgressUpdateRunnable implements Runnable {
    private final FeedDiscoverLandscapeFullscreenActivity activity;

    public ProgressUpdateRunnable(FeedDiscoverLandscapeFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isSeeking()) {
            activity.updateProgressUi();
        }
        activity.getHandler().postDelayed(this, 500L);
    }
}
