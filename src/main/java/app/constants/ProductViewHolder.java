/*
 * Wraps a ContactsItemBinding for CheckoutProductAdapter2, handing its root to the RecyclerView
 * holder and keeping the binding so binds reach the row's child views without further lookups.
 */
package app.constants;

import app.ui.binding2.ContactsItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ContactsItemBinding binding;

    public ProductViewHolder(ContactsItemBinding contactsItemBinding) {
        super(contactsItemBinding.root);
        this.binding = contactsItemBinding;
    }
}
