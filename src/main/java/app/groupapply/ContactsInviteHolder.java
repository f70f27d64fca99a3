/*
 * Holds the invite-row binding for ContactsAdapter2 together with the adapter, so onBindViewHolder
 * can attach a listener that reaches the adapter's callbacks.
 */
package app.groupapply;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ConfirmReceiveContinuation;

public final class ContactsInviteHolder extends RecyclerView.ViewHolder {
    public final ContactsAdapter2 adapter;
    public final ConfirmReceiveContinuation binding;

    public ContactsInviteHolder(ContactsAdapter2 adapter, ConfirmReceiveContinuation binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
