/*
 * ViewHolder for one reply row. It keeps the row's MineHeaderBinding and the adapter's reply, like
 * and delete callbacks, so ReplyClickListener and the delete action can reach them through the
 * holder. The binding's root becomes the item view.
 */
package app.feed.moments;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MineHeaderBinding;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public final MineHeaderBinding binding;
    public final Function1 onReplyClick;
    public final Function1 onLikeClick;
    public final Function1 onDeleteClick;

    public ReplyViewHolder(MineHeaderBinding binding, Function1 onReplyClick, Function1 onLikeClick, Function1 onDeleteClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onReplyClick = onReplyClick;
        this.onLikeClick = onLikeClick;
        this.onDeleteClick = onDeleteClick;
    }
}
