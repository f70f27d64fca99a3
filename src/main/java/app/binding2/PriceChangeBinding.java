package app.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_order_price_change.xml, found and checked by PriceChangeBindingInflater.kt.
 */
public final class PriceChangeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnDismiss;

    public final TextView btnPay;

    public final TextView tvDialogMessage;

    public final TextView tvPriceDetail;

    public PriceChangeBinding(LinearLayout rootView, TextView btnDismiss, TextView btnPay, TextView tvDialogMessage, TextView tvPriceDetail) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.btnPay = btnPay;
        this.tvDialogMessage = tvDialogMessage;
        this.tvPriceDetail = tvPriceDetail;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
