/*
 * RecyclerView holder that wraps a MallSkeletonBinding, using its linear root as the item view and
 * keeping the binding.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.MallSkeletonBinding;


public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final MallSkeletonBinding binding;

    public ItemViewHolder(MallSkeletonBinding graphicsCardBinding) {
        super(graphicsCardBinding.getLinearRoot());
        this.binding = graphicsCardBinding;
    }
}
