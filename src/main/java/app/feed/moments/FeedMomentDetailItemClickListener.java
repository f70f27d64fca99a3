/*
 * Click listener for a moment's video controls on the detail screen. It keeps the activity and the
 * FeedMomentListItem captured at creation and passes both, together with the clicked view, to the
 * play, pause or replay handler chosen by kind.
 */
package app.feed.moments;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;

public final class FeedMomentDetailItemClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedMomentDetailActivity activity;
    public final FeedMomentListItem item;

    public FeedMomentDetailItemClickListener(FeedMomentDetailActivity feedMomentDetailActivity, FeedMomentListItem feedMomentListItem, int i) {
        this.kind = i;
        this.activity = feedMomentDetailActivity;
        this.item = feedMomentListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FeedMomentListItem feedMomentListItem = this.item;
        FeedMomentDetailActivity feedMomentDetailActivity = this.activity;
        // Kind 0 plays and 1 pauses, and any other value, not only 2, replays. The item is the one
        // captured at construction, so a listener stays tied to that item even if the view later
        // shows another one.
        switch (i) {
            case 0:
                FeedMomentDetailActivity.onVideoPlayClick(feedMomentDetailActivity, feedMomentListItem, view);
                return;
            case 1:
                FeedMomentDetailActivity.onVideoPauseClick(feedMomentDetailActivity, feedMomentListItem, view);
                return;
            default:
                FeedMomentDetailActivity.onVideoReplayClick(feedMomentDetailActivity, feedMomentListItem, view);
                return;
        }
    }
}
