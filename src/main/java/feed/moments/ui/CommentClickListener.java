/*
 * Click listener bound to one comment item and its CommentViewHolder, which forwards a click to
 * one of the holder's callbacks depending on kind. Kinds 1 and 2 call onLikeClick with the item;
 * every other kind, including 0, 3, 4, 5 and any unlisted value, calls onOpenReplies. Because item
 * is final, a listener always reports the comment it was built with, whatever the holder shows
 * later.
 */
package feed.moments.ui;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem;

import kotlin.jvm.internal.Intrinsics;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * Chooses the callback: 1 or 2 means like, anything else means open replies.
     */
    public final int kind;
    public final CommentViewHolder holder;
    public final FeedMomentCommentUiItem item;

    public CommentClickListener(CommentViewHolder holder, FeedMomentCommentUiItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FeedMomentCommentUiItem item = this.item;
        CommentViewHolder holder = this.holder;
        // Holder and item are null-checked only here, before each callback, so a null passed at
        // construction surfaces as an exception on click rather than when the listener is built.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onOpenReplies.invoke(item);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onLikeClick.invoke(item);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onLikeClick.invoke(item);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onOpenReplies.invoke(item);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onOpenReplies.invoke(item);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onOpenReplies.invoke(item);
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                holder.onOpenReplies.invoke(item);
                return;
        }
    }
}
