package app.feed.moments;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ImMainContentBinding;

/**
 * Every holder made by one CommentAdapter shares the adapter's callback instances. The id supplier
 * is invoked on every bind.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImMainContentBinding binding;
    public final Gb.l_2 onClick;
    public final Gb.l_2 onDeleteClick;
    public final Gb.l_2 onLikeClick;
    public final Gb.a_2 sameUserIdProvider;

    public CommentViewHolder(ImMainContentBinding binding, Gb.l_2 onClick, Gb.l_2 onLikeClick, Gb.l_2 onDeleteClick, Gb.a_2 sameUserIdProvider) {
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;
        this.onClick = onClick;
        this.onLikeClick = onLikeClick;
        this.onDeleteClick = onDeleteClick;
        this.sameUserIdProvider = sameUserIdProvider;
    }
}
