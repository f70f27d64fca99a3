/*
 * Pairs a MallSkeletonBinding, whose frame root becomes the item view, with the
 * CustomerServiceAdapter given at construction and kept in owner; both fields are final.
 */
package app.customerservice;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.MallSkeletonBinding;

public final class ServiceMessageViewHolder extends RecyclerView.ViewHolder {
    public final MallSkeletonBinding data;
    public static final int no = 0;
    public final CustomerServiceAdapter owner;

    public ServiceMessageViewHolder(CustomerServiceAdapter ok2, MallSkeletonBinding mallSkeletonBinding) {
        super(mallSkeletonBinding.getFrameRoot());
        this.owner = ok2;
        this.data = mallSkeletonBinding;
    }
}
