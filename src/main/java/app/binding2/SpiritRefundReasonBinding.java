package app.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_order_spirit_refund_reason.xml, found and checked by SpiritRefundReasonBindingInflater.kt.
 */
public final class SpiritRefundReasonBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final LinearLayout reasonContainer;

    public final TextView titleView;

    public SpiritRefundReasonBinding(LinearLayout rootView, TextView cancelButton, TextView confirmButton, LinearLayout reasonContainer, TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.reasonContainer = reasonContainer;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
