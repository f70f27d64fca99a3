/*
 * Wraps one RecyclerView row around an InviteSheetBinding, using its frame as the item view and
 * keeping the binding and the owning adapter.
 */
package app.customerservice;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.binding.InviteSheetBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final InviteSheetBinding binding;
    /**
     * Adapter that created this holder, stored so row code can reach it.
     */
    public final CustomerServiceAdapter owner;

    public SectionViewHolder(CustomerServiceAdapter customerServiceAdapter, InviteSheetBinding inviteSheetBinding) {
        // Every variant of the binding has a FrameLayout as its root
        super(switch (inviteSheetBinding.kind) {
            case 0 -> (FrameLayout) inviteSheetBinding.frame;
            default -> (FrameLayout) inviteSheetBinding.frame;
        });
        this.owner = customerServiceAdapter;
        this.binding = inviteSheetBinding;
    }

}
