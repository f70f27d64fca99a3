/*
 * Sends a click on a comment row to one of the callbacks stored on its CommentViewHolder. The
 * choice of callback is fixed by kind when CommentAdapter builds the listener, and the item is the
 * one captured at bind time.
 */
package app.feed.moments;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem;

public final class CommentClickListener implements View.OnClickListener {
    // 0: the comment row, 1: the like icon, otherwise: the like count
    public final int kind;
    public final CommentViewHolder holder;
    public final FeedMomentCommentUiItem item;

    public CommentClickListener(CommentViewHolder holder, FeedMomentCommentUiItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        FeedMomentCommentUiItem feedMomentCommentUiItem = this.item;
        CommentViewHolder commentViewHolder = this.holder;
        // Kind 0 calls onClick. Kind 1 and any other value, including the 2 used for the like
        // count, both call onLikeClick, so the like icon and the like count behave the same.
        switch (kind) {
            case 0:
                commentViewHolder.onClick.invoke(feedMomentCommentUiItem);
                return;
            case 1:
                commentViewHolder.onLikeClick.invoke(feedMomentCommentUiItem);
                return;
            default:
                commentViewHolder.onLikeClick.invoke(feedMomentCommentUiItem);
                return;
        }
    }
}
