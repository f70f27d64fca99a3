/*
 * Click handler for the price detail dialog, with index choosing the action. Index 0 closes the
 * dialog; any other index opens the freight info screen, but only if the dialog was set to show
 * freight info and is still attached to an activity.
 */
package mall.cart.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mall.order.SpiritFreightInfoSheet;

import freight.FreightInfoNavigator;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final PriceDetailDialog dialog;

    public DialogClickListener(PriceDetailDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PriceDetailDialog dialog = this.dialog;
        switch (index) {
            case 0:
                {
                    int style = PriceDetailDialog.STYLE_NORMAL;
                    // The state-loss variant does not throw if the host has already saved its
                    // state.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            default:
                {
                    int style = PriceDetailDialog.STYLE_NORMAL;
                    if (dialog.showFreightInfo) {
                        FragmentActivity activity = dialog.getActivity();
                        // getActivity is null once the dialog is detached, so a late click does
                        // nothing.
                        if (activity != null) {
                            int flag = SpiritFreightInfoSheet.DEFAULT_FLAG8;
                            FreightInfoNavigator.open(activity);
                        }
                    }
                    return;
                }
        }
    }
}
