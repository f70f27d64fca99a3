/*
 * Posts work for the moment detail screen: the action code fixed at construction picks which
 * static activity method run() calls with the stored activity.
 */
package app.feed.moments;

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;

/**
 * Runs one of the detail screen's deferred actions, chosen by {@code action}.
 */
public final class FeedMomentDetailTask implements Runnable {
    public final int action;
    public final FeedMomentDetailActivity activity;

    public FeedMomentDetailTask(FeedMomentDetailActivity target, int action) {
        this.action = action;
        this.activity = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: FeedMomentDetailActivity.onShareIconLaidOut(this.activity); break;
            // Every code other than 0, negatives included, scrolls to the comments.
            default: FeedMomentDetailActivity.scrollToComments(this.activity); break;
        }
    }
}
