/*
 * View holder that keeps an ItemBinding, whose root is the row view, together with the
 * MessageListAdapter that created it.
 */
package app.chat.privatespace;

import app.ui.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemBindingHolder extends RecyclerView.ViewHolder {

    public final MessageListAdapter owner;
    public final ItemBinding binding;

    public ItemBindingHolder(MessageListAdapter adapter, ItemBinding itemBinding) {
        super(itemBinding.root);
        this.owner = adapter;
        this.binding = itemBinding;
    }
}
