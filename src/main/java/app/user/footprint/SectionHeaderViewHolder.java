/*
 * Holds the binding for a section header row, with its root as the item view, so the adapter can
 * set the label and top padding on each bind.
 */
package app.user.footprint;

import ui.binding.SingleTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final SingleTextBinding binding;

    public SectionHeaderViewHolder(SingleTextBinding singleTextBinding) {
        super(singleTextBinding.root);
        this.binding = singleTextBinding;
    }
}
