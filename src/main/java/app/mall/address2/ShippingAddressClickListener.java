/*
 * Click listener shared by controls on the saved-address list screen; the action code fixed at
 * construction selects which static handler on the activity receives the click.
 */
package app.mall.address2;

import android.view.View;

import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity;

public final class ShippingAddressClickListener implements View.OnClickListener {
    public final MallShippingAddressActivity activity;
    public final int action;

    public ShippingAddressClickListener(MallShippingAddressActivity mallShippingAddressActivity, int i) {
        this.action = i;
        this.activity = mallShippingAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 routes to the add-address handler; any other code, not just 1, goes to
        // onSavedToastClicked.
        switch (this.action) {
            case 0:
                MallShippingAddressActivity.onAddAddressClicked(this.activity, view);
                break;
            default:
                MallShippingAddressActivity.onSavedToastClicked(this.activity, view);
                break;
        }
    }
}
