/*
 * Runnable that, when run, scrolls the comment detail activity toward its replies header through
 * one of two static helpers on that activity. The selector given at construction fixes which
 * helper runs: 0 uses the after-bind variant, and every other value, negative ones included, falls
 * to the plain scroll. Both fields are final, so one instance always performs the same action.
 */
package app.feed.moments;

import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity;

public final class CommentDetailRunnable implements Runnable {
    public final int selector;
    public final FeedMomentCommentDetailActivity activity;

    public CommentDetailRunnable(FeedMomentCommentDetailActivity feedMomentCommentDetailActivity, int i) {
        this.selector = i;
        this.activity = feedMomentCommentDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.selector;
        FeedMomentCommentDetailActivity feedMomentCommentDetailActivity = this.activity;
        // The selector picks which scroll action this runnable performs.
        switch (i) {
            case 0:
                FeedMomentCommentDetailActivity.scrollToRepliesHeaderAfterBind(feedMomentCommentDetailActivity);
                return;
            default:
                FeedMomentCommentDetailActivity.scrollToRepliesHeader(feedMomentCommentDetailActivity);
                return;
        }
    }
}
