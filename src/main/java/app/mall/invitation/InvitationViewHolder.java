/*
 * Holds a row's MineHeaderBinding so the adapter can reach its views without looking them up
 * again. The binding's root becomes the item view.
 */
package app.mall.invitation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MineHeaderBinding;

public final class InvitationViewHolder extends RecyclerView.ViewHolder {
    public final MineHeaderBinding binding;

    public InvitationViewHolder(MineHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
