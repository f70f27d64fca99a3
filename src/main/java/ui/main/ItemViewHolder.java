/*
 * RecyclerView holder that keeps the BannerTitleBinding it was built from and uses that binding's
 * root as the item view. defaultViewType is 0.
 */
package ui.main;

import app.ui.binding.BannerTitleBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(final BannerTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final int defaultViewType = 0;

    public final BannerTitleBinding binding;

}
