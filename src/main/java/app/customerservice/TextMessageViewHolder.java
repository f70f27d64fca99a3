/*
 * Keeps a ContentBinding2 in data and uses its root view as the RecyclerView item view.
 */
package app.customerservice;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ContentBinding2;

public final class TextMessageViewHolder extends RecyclerView.ViewHolder {
    public final ContentBinding2 data;

    public TextMessageViewHolder(ContentBinding2 contentBinding2) {
        super(contentBinding2.getRoot());
        this.data = contentBinding2;
    }
}
