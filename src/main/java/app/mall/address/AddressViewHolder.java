/*
 * Holds one inflated address row. The card root becomes the item view, and the binding and adapter
 * are kept so that binding code can reach the row's views, callbacks and stroke width.
 */
package app.mall.address;

import app.binding2.ShippingAddressItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public final MallShippingAddressAdapter adapter;
    public final ShippingAddressItemBinding binding;

    public AddressViewHolder(MallShippingAddressAdapter mallShippingAddressAdapter, ShippingAddressItemBinding mallHeaderBinding) {
        super((MaterialCardView) mallHeaderBinding.cardRoot);
        this.adapter = mallShippingAddressAdapter;
        this.binding = mallHeaderBinding;
    }
}
