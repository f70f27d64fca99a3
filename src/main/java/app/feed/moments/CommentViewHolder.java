/*
 * Holds one comment row's view binding plus the click, like, delete and viewer-id callbacks that
 * CommentAdapter passes in. CommentAdapter.onBindViewHolder and CommentClickListener read these
 * fields directly.
 */
package app.feed.moments;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ImMainContentBinding;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImMainContentBinding binding;
    public final Function1 onClick;
    public final Function1 onDeleteClick;
    public final Function1 onLikeClick;
    public final Function0 sameUserIdProvider;

    public CommentViewHolder(ImMainContentBinding binding, Function1 onClick, Function1 onLikeClick, Function1 onDeleteClick, Function0 sameUserIdProvider) {
        // The binding's root must be a ConstraintLayout, because it is cast before becoming the
        // item view. CommentAdapter casts it the same way when setting padding.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onClick = onClick;
        this.onLikeClick = onLikeClick;
        this.onDeleteClick = onDeleteClick;
        this.sameUserIdProvider = sameUserIdProvider;
    }
}
