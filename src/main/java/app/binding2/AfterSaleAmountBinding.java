package app.binding2;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_order_after_sale_amount.xml, found and checked by AfterSaleAmountBindingInflater.kt.
 */
public final class AfterSaleAmountBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeView;

    public final TextView confirmButton;

    public final EditText amountInput;

    public final TextView titleText;

    public AfterSaleAmountBinding(ConstraintLayout rootView, ImageView closeView, TextView confirmButton, EditText amountInput, TextView titleText) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
