/*
 * Runs one of five actions on the landscape fullscreen activity, chosen by the mode passed to the
 * constructor: 0 locks to side center, 1 handles the speed panel being hidden, 2 hides the chrome,
 * 3 hides the adjust pills.
 */
package app.feed.base;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;

public final class FullscreenActionTask implements Runnable {
    public final int mode;
    public final FeedDiscoverLandscapeFullscreenActivity activity;

    public FullscreenActionTask(FeedDiscoverLandscapeFullscreenActivity feedDiscoverLandscapeFullscreenActivity, int i) {
        this.mode = i;
        this.activity = feedDiscoverLandscapeFullscreenActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                FeedDiscoverLandscapeFullscreenActivity.lockToSideCenterNow(this.activity);
                return;
            case 1:
                FeedDiscoverLandscapeFullscreenActivity.onSpeedPanelHidden(this.activity);
                return;
            case 2:
                FeedDiscoverLandscapeFullscreenActivity.runHideChrome(this.activity);
                return;
            case 3:
                FeedDiscoverLandscapeFullscreenActivity.runHideAdjustPills(this.activity);
                return;
            // Any mode other than 0 to 3, negatives included, finishes the activity if it is
            // alive.
            default:
                FeedDiscoverLandscapeFullscreenActivity.finishIfAlive(this.activity);
                return;
        }
    }
}
