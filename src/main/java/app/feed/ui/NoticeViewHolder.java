/*
 * Row holder over a LayoutDotsBinding; it uses the binding's root as the item view and keeps the
 * binding for NoticeAdapter to fill in.
 */
package app.feed.ui;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.LayoutDotsBinding;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public final LayoutDotsBinding binding;

    public NoticeViewHolder(LayoutDotsBinding layoutDotsBinding) {
        super(layoutDotsBinding.root);
        this.binding = layoutDotsBinding;
    }
}
