/*
 * Holds an ItemBinding for a RecyclerView row, using the binding's root view as the row's item
 * view.
 */
package app.constants;

import app.binding2.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
