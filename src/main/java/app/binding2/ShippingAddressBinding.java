package app.binding2;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_shipping_address.xml, found and checked by ShippingAddressInflater.kt.
 */
public final class ShippingAddressBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView btnAddAddress;

    public final FrameLayout flAddressList;

    public final FrameLayout toastSavedDefault;

    public final RecyclerView rvAddresses;

    public ShippingAddressBinding(FrameLayout rootView, TextView btnAddAddress, FrameLayout flAddressList, FrameLayout toastSavedDefault, RecyclerView rvAddresses) {
        this.rootView = rootView;
        this.btnAddAddress = btnAddAddress;
        this.flAddressList = flAddressList;
        this.toastSavedDefault = toastSavedDefault;
        this.rvAddresses = rvAddresses;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
