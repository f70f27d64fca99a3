/*
 * Wraps one RecyclerView row that shows a BannerTitleBinding, keeping the binding and the owning
 * CustomerServiceAdapter.
 */
package app.customerservice;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerTitleBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * View type constant exposed by this holder, set to 0.
     */
    public static final int viewType = 0;
    public final BannerTitleBinding binding;
    public final CustomerServiceAdapter owner;

    public ItemViewHolder(CustomerServiceAdapter customerServiceAdapter, BannerTitleBinding bannerTitleBinding) {
        super(bannerTitleBinding.getRoot());
        this.owner = customerServiceAdapter;
        this.binding = bannerTitleBinding;
    }

}
