/*
 * Row holder for SoundModeAdapter, built like ItemViewHolder around a BannerBinding root.
 */
package app.settings.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerBinding;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set to 0 in the static initializer. ActionClickListener reads it, which forces this class to
     * initialize.
     */
    public static final /* synthetic */ int viewType;
    public final BannerBinding binding;

    static {
        viewType = 0;
    }

    public OptionViewHolder(BannerBinding bannerBinding) {
        super(bannerBinding.getRoot());
        this.binding = bannerBinding;
    }
}
