/*
 * Holds one time-slot row: its binding, whose root becomes the item view, and the DeliveryAdapter
 * that created it. DeliveryAdapter's bind step uses that adapter to reach its dialog host.
 */
package app.mall.order;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SingleTextBinding;

/** 时段单元 */
public final class SlotViewHolder extends RecyclerView.ViewHolder {
    public final DeliveryAdapter adapter;

    public final SingleTextBinding binding;

    public SlotViewHolder(DeliveryAdapter aVar, SingleTextBinding singleTextBinding) {
        super(singleTextBinding.root);
        this.adapter = aVar;
        this.binding = singleTextBinding;
    }
}
