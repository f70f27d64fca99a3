/*
 * View holder for an ItemBinding row plus its owning MessageListAdapter; its VIEW_TYPE constant of
 * 0 is read in ClickForwarder's non-header branch.
 */
package app.chat.privatespace;

import app.ui.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0x0;

    public final MessageListAdapter owner;
    public final ItemBinding binding;

    public SectionHolder(MessageListAdapter owner, ItemBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
