/*
 * Holds the remove-row binding and its ContactsAdapter2, so onBindViewHolder can attach a listener
 * that calls the adapter's onRemoveClick.
 */
package app.groupapply;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ConfirmReceiveContinuation;

public final class ContactsRemoveHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ContactsAdapter2 adapter;
    /**
     * Comes from ConfirmReceiveContinuation.inflateRemove in onCreateViewHolder.
     */
    public final ConfirmReceiveContinuation binding;

    static {
        VIEW_TYPE = 0;
    }

    public ContactsRemoveHolder(ContactsAdapter2 adapter, ConfirmReceiveContinuation binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
