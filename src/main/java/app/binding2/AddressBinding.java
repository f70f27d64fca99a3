package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of mall_activity_add_shipping_address.xml, found and checked by MallAddShippingAddressInflater.kt.
 */
public final class AddressBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnAddAddress;

    public final LinearLayout btnPickLocation;

    public final MaterialCardView cardDefaultAddress;

    public final EditText etDetailAddress;

    public final EditText etReceiverName;

    public final EditText etReceiverPhone;

    public final FrameLayout layoutDefaultSwitch;

    public final LinearLayout layoutRegion;

    public final TextView tvRegion;

    public final View viewSwitchThumb;

    public final View viewSwitchTrack;

    public AddressBinding(LinearLayout rootView, TextView btnAddAddress, LinearLayout btnPickLocation, MaterialCardView cardDefaultAddress, EditText etDetailAddress, EditText etReceiverName, EditText etReceiverPhone, FrameLayout layoutDefaultSwitch, LinearLayout layoutRegion, TextView tvRegion, View viewSwitchThumb, View viewSwitchTrack) {
        this.rootView = rootView;
        this.btnAddAddress = btnAddAddress;
        this.btnPickLocation = btnPickLocation;
        this.cardDefaultAddress = cardDefaultAddress;
        this.etDetailAddress = etDetailAddress;
        this.etReceiverName = etReceiverName;
        this.etReceiverPhone = etReceiverPhone;
        this.layoutDefaultSwitch = layoutDefaultSwitch;
        this.layoutRegion = layoutRegion;
        this.tvRegion = tvRegion;
        this.viewSwitchThumb = viewSwitchThumb;
        this.viewSwitchTrack = viewSwitchTrack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
