/*
 * Row holder over an ItemBinding, built the same way as PrimaryBindingHolder but as a separate
 * class.
 */
package app.feed.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ItemBinding;

public final class TertiaryBindingHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public TertiaryBindingHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
