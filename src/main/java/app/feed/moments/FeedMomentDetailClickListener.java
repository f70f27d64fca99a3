/*
 * Click listener that forwards clicks from five controls on the moment detail screen to static
 * handlers on FeedMomentDetailActivity, passing the clicked view. The kind given at construction
 * picks the handler: 0 is back, 1 is menu, 2 is comment and 3 is share.
 */
package app.feed.moments;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;

public final class FeedMomentDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedMomentDetailActivity activity;

    public FeedMomentDetailClickListener(FeedMomentDetailActivity feedMomentDetailActivity, int i) {
        this.kind = i;
        this.activity = feedMomentDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FeedMomentDetailActivity feedMomentDetailActivity = this.activity;
        switch (i) {
            case 0:
                FeedMomentDetailActivity.onHeaderBackClick(feedMomentDetailActivity, view);
                return;
            case 1:
                FeedMomentDetailActivity.onHeaderMenuClick(feedMomentDetailActivity, view);
                return;
            case 2:
                FeedMomentDetailActivity.onActionCommentClick(feedMomentDetailActivity, view);
                return;
            case 3:
                FeedMomentDetailActivity.onActionShareClick(feedMomentDetailActivity, view);
                return;
            // Every kind outside 0 to 3, including negative values, is handled as the like button.
            default:
                FeedMomentDetailActivity.onActionLikeClick(feedMomentDetailActivity, view);
                return;
        }
    }
}
