/*
 * One click listener class serves several controls on the address-entry screen; the integer given
 * at construction picks which static handler on the activity receives the click.
 */
package app.mall.address2;

import android.view.View;

import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity;

public final class AddAddressClickListener implements View.OnClickListener {
    public final int action;
    public final MallAddShippingAddressActivity activity;

    /**
     * Argument order is activity first, then the action code.
     */
    public AddAddressClickListener(MallAddShippingAddressActivity mallAddShippingAddressActivity, int i) {
        this.action = i;
        this.activity = mallAddShippingAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0, 1 and 2 route to the region-picker, map-pick and default-switch handlers; every other
        // value, negatives included, falls through to submit.
        switch (this.action) {
            case 0:
                MallAddShippingAddressActivity.onRegionPickerClick(this.activity, view);
                break;
            case 1:
                MallAddShippingAddressActivity.onMapPickClick(this.activity, view);
                break;
            case 2:
                MallAddShippingAddressActivity.onDefaultSwitchClick(this.activity, view);
                break;
            default:
                MallAddShippingAddressActivity.onSubmitClick(this.activity, view);
                break;
        }
    }
}
