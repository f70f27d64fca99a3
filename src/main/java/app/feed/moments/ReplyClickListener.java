/*
 * Click listener for one element of a reply row. It holds the row's holder, the reply bound when
 * it was created and a kind, and routes the click to one of the callbacks stored on the holder.
 */
package app.feed.moments;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;

public final class ReplyClickListener implements View.OnClickListener {
    public final int kind;
    public final ReplyViewHolder holder;
    public final FeedMomentReplyUiItem item;

    public ReplyClickListener(ReplyViewHolder replyViewHolder, FeedMomentReplyUiItem feedMomentReplyUiItem, int i) {
        this.kind = i;
        this.holder = replyViewHolder;
        this.item = feedMomentReplyUiItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FeedMomentReplyUiItem feedMomentReplyUiItem = this.item;
        ReplyViewHolder replyViewHolder = this.holder;
        // Kind 0 replies; the like icon and the like count both toggle the like.
        switch (i) {
            case 0:
                replyViewHolder.onReplyClick.invoke(feedMomentReplyUiItem);
                return;
            case 1:
                replyViewHolder.onLikeClick.invoke(feedMomentReplyUiItem);
                return;
            default:
                // Kinds other than 0 and 1 also reach this branch, so any unexpected kind acts as
                // a like click.
                replyViewHolder.onLikeClick.invoke(feedMomentReplyUiItem);
                return;
        }
    }
}
