package app.adapter;

import ui.binding.MallSkeletonBinding;

import androidx.recyclerview.widget.R0_2;

/**
 * Keeps the binding so binding code can reach child views without further lookups.
 */
public final class ItemViewHolder extends R0_2 {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final MallSkeletonBinding binding;

    public ItemViewHolder(MallSkeletonBinding graphicsCardBinding) {
        super(graphicsCardBinding.getLinearRoot());
        this.binding = graphicsCardBinding;
    }
}
