/*
 * Holds the view binding for one product card, with its root as the item view, so the adapter can
 * fill the cover, name and price on each bind.
 */
package app.user.footprint;

import ui.binding.LayoutDotsBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final LayoutDotsBinding binding;

    public ProductViewHolder(LayoutDotsBinding layoutDotsBinding) {
        super(layoutDotsBinding.root);
        this.binding = layoutDotsBinding;
    }
}
