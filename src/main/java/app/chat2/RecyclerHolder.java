/*
 * ViewHolder whose item view is itself a RecyclerView, kept in a typed field for nested lists.
 */
package app.chat2;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public RecyclerHolder(RecyclerView rv) {
        super(rv);
        this.recyclerView = rv;
    }
}
