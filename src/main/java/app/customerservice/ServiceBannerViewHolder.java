/*
 * Pairs a BannerBinding, whose root becomes the item view, with the CustomerServiceAdapter passed
 * in at construction and kept as owner.
 */
package app.customerservice;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerBinding;

public final class ServiceBannerViewHolder extends RecyclerView.ViewHolder {
    public final BannerBinding binding;
    public static final int no = 0;
    public final CustomerServiceAdapter owner;

    public ServiceBannerViewHolder(CustomerServiceAdapter gl2, BannerBinding bannerBinding) {
        super(bannerBinding.getRoot());
        this.owner = gl2;
        this.binding = bannerBinding;
    }
}
