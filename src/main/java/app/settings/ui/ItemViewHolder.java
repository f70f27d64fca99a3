/*
 * Row holder for SelectableListAdapter: passes the binding's root to RecyclerView and keeps the
 * binding for onBindViewHolder.
 */
package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final BannerBinding binding;

    public ItemViewHolder(BannerBinding bannerBinding) {
        super(bannerBinding.getRoot());
        this.binding = bannerBinding;
    }
}
