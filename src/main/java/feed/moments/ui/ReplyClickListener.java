/*
 * Click listener for a reply row that forwards the row's item to a callback on the holder. Mode 0
 * calls onReplyClick, and mode 1 or any other value calls onLikeClick.
 */
package feed.moments.ui;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyClickListener implements View.OnClickListener {
    public final int mode;
    public final CommentReplyAdapter owner;
    public final FeedMomentReplyUiItem item;

    /**
     * The mode is fixed at construction. Each instance is bound to one holder and one item.
     */
    public ReplyClickListener(CommentReplyAdapter commentReplyAdapter, FeedMomentReplyUiItem feedMomentReplyUiItem, int i8) {
        this.mode = i8;
        this.owner = commentReplyAdapter;
        this.item = feedMomentReplyUiItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i8 = this.mode;
        // The item is captured when the listener is created, so it must be rebuilt if the row is
        // rebound to another item.
        FeedMomentReplyUiItem feedMomentReplyUiItem = this.item;
        CommentReplyAdapter commentReplyAdapter = this.owner;
        switch (i8) {
            case 0:
                Intrinsics.checkNotNullParameter(commentReplyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedMomentReplyUiItem, "$item");
                commentReplyAdapter.onReplyClick.invoke(feedMomentReplyUiItem);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(commentReplyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedMomentReplyUiItem, "$item");
                commentReplyAdapter.onLikeClick.invoke(feedMomentReplyUiItem);
                return;
            default:
                Intrinsics.checkNotNullParameter(commentReplyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedMomentReplyUiItem, "$item");
                commentReplyAdapter.onLikeClick.invoke(feedMomentReplyUiItem);
                return;
        }
    }
}
