/*
 * Holds one evidence row's BannerBinding and the EvidenceAdapter that created it, whose callbacks
 * the row's click listeners invoke.
 */
package app.constants;

import app.ui.binding.BannerBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class EvidenceViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final EvidenceAdapter adapter;
    public final BannerBinding binding;

    public EvidenceViewHolder(EvidenceAdapter adapter, BannerBinding bannerBinding) {
        super(bannerBinding.getRoot());
        this.adapter = adapter;
        this.binding = bannerBinding;
    }
}
