package app.feed.moments;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MineHeaderBinding;

/**
 * Carries the row binding together with the adapter's callbacks, so listeners created during bind
 * reach them through the holder.
 */
public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public final MineHeaderBinding binding;
    public final Gb.l_2 onReplyClick;
    public final Gb.l_2 onLikeClick;
    public final Gb.l_2 onDeleteClick;

    public ReplyViewHolder(MineHeaderBinding binding, Gb.l_2 onReplyClick, Gb.l_2 onLikeClick, Gb.l_2 onDeleteClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onReplyClick = onReplyClick;
        this.onLikeClick = onLikeClick;
        this.onDeleteClick = onDeleteClick;
    }
}
