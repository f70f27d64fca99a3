/*
 * Click listener that forwards a view click to one of two static handlers on
 * FeedMomentCommentDetailActivity. Which handler runs is fixed at construction by the kind value.
 */
package app.feed.moments;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity;

public final class CommentDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedMomentCommentDetailActivity activity;

    public CommentDetailClickListener(FeedMomentCommentDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FeedMomentCommentDetailActivity activity = this.activity;

        // Any non-zero kind goes to onRootCommentLikeTap. Only zero goes to
        // onRootCommentLikeClick.
        if (kind != 0) {
            FeedMomentCommentDetailActivity.onRootCommentLikeTap(activity, view);
        } else {
            FeedMomentCommentDetailActivity.onRootCommentLikeClick(activity, view);
        }
    }
}
