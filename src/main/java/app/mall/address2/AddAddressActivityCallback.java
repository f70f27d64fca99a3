/*
 * One adapter the address-entry activity hands to both a three-index region picker and an
 * activity-result launcher, forwarding each callback to the matching static handler with the held
 * activity.
 */
package app.mall.address2;

import callbacks.TripleIntListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity;

public final class AddAddressActivityCallback implements TripleIntListener, ActivityResultCallback {
    public final MallAddShippingAddressActivity activity;

    public AddAddressActivityCallback(MallAddShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRegionSelected(int provinceIndex, int cityIndex, int districtIndex) {
        MallAddShippingAddressActivity.onRegionPickerConfirm(activity, provinceIndex, cityIndex, districtIndex);
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw result is cast to ActivityResult, so this must only be registered with a
        // launcher whose contract produces that type; anything else throws ClassCastException.
        MallAddShippingAddressActivity.onPickLocationResult(activity, (ActivityResult) result);
    }
}
