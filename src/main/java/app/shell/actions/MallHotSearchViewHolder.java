/*
 * Keeps the CardBinding for one hot-search row so binding can reach its views directly; the
 * binding's root becomes the item view.
 */
package app.shell.actions;

import app.ui.binding2.CardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MallHotSearchViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final CardBinding binding;

    public MallHotSearchViewHolder(CardBinding cardBinding) {
        super(cardBinding.getRoot());
        this.binding = cardBinding;
    }
}
