/*
 * Wraps one RecyclerView row for CustomerServiceAdapter, keeping the ContentBinding2 whose root
 * view becomes the row's item view, plus the adapter that created it.
 */
package app.customerservice;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ContentBinding2;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public final ContentBinding2 binding;
    public final CustomerServiceAdapter owner;

    public ContentViewHolder(CustomerServiceAdapter customerServiceAdapter, ContentBinding2 contentBinding2) {
        super(contentBinding2.getRoot());
        this.owner = customerServiceAdapter;
        this.binding = contentBinding2;
    }

}
