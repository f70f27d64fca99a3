/*
 * Holds one store row for a RecyclerView, keeping its two-text binding and using that binding's
 * titleView as the item view.
 */
package app.mall.order;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TwoTextBinding;

public final class StoreViewHolder extends RecyclerView.ViewHolder {

    public final TwoTextBinding binding;

    public StoreViewHolder(TwoTextBinding twoTextBinding) {
        super(twoTextBinding.titleView);
        this.binding = twoTextBinding;
    }
}
