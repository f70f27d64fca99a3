/*
 * Holds the invite-row binding for MembersAdapter along with the adapter, which onBindViewHolder
 * passes to a MembersClickListener so a click reaches onInviteClick.
 */
package app.groupapply;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ConfirmReceiveContinuation;

public final class InviteHolder extends RecyclerView.ViewHolder {
    public final MembersAdapter adapter;
    public final ConfirmReceiveContinuation binding;

    public InviteHolder(MembersAdapter adapter, ConfirmReceiveContinuation binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
