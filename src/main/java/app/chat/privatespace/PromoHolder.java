/*
 * View holder that keeps a ReasonRowViewBinding, whose root is the row view, together with its
 * owning MessageListAdapter.
 */
package app.chat.privatespace;

import app.ui.binding.ReasonRowViewBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PromoHolder extends RecyclerView.ViewHolder {

    public final MessageListAdapter owner;
    public final ReasonRowViewBinding binding;

    public PromoHolder(MessageListAdapter owner, ReasonRowViewBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
