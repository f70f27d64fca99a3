/*
 * Row holder whose item view is the ItemBinding's root; it keeps the binding for access to the
 * child views.
 */
package app.feed.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ItemBinding;

public final class PrimaryBindingHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public PrimaryBindingHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
