/*
 * RecyclerView holder for one comment row: the root ConstraintLayout of an ImMainContentBinding
 * becomes the item view, and three per-item callbacks are kept for listeners such as
 * CommentClickListener to call with the row's comment.
 */
package feed.moments.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ui.binding.ImMainContentBinding;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImMainContentBinding binding;
    public final Function1 onLikeClick;
    public final Function1 onDeleteClick;
    public final Function1 onOpenReplies;

    public CommentViewHolder(ImMainContentBinding binding, Function1 onOpenReplies, Function1 onLikeClick, Function1 onDeleteClick) {
        super((ConstraintLayout) binding.root);
        // Each callback is rejected here if null, so listeners can invoke them later without
        // checking.
        Intrinsics.checkNotNullParameter(onOpenReplies, "onOpenReplies");
        Intrinsics.checkNotNullParameter(onLikeClick, "onLikeClick");
        Intrinsics.checkNotNullParameter(onDeleteClick, "onDeleteClick");
        this.binding = binding;
        this.onOpenReplies = onOpenReplies;
        this.onLikeClick = onLikeClick;
        this.onDeleteClick = onDeleteClick;
    }
}
