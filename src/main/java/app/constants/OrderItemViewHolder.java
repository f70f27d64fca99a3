/*
 * Keeps a row's view binding together with the adapter that created it, so bind code can reach the
 * adapter's current click callback; the binding's root becomes the holder's item view.
 */
package app.constants;

import app.ui.binding.FrameItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
    public final FrameItemBinding binding;
    public final OrderItemAdapter owner;

    public OrderItemViewHolder(OrderItemAdapter orderItemAdapter, FrameItemBinding frameItemBinding) {
        super(frameItemBinding.root);
        this.owner = orderItemAdapter;
        this.binding = frameItemBinding;
    }
}
