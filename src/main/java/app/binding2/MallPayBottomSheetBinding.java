package app.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.widget.MallPaymentMethodView;

/**
 * Views of mall_pay_bottom_sheet.xml, found and checked by PayBottomSheetInflater.kt.
 */
public final class MallPayBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvPayConfirm;

    public final ImageView ivClose;

    public final MallPaymentMethodView paymentMethodView;

    public final TextView tvPayAmount;

    public final TextView tvPayDescription;

    public final TextView tvPayRemainingTime;

    public MallPayBottomSheetBinding(LinearLayout rootView, TextView tvPayConfirm, ImageView ivClose, MallPaymentMethodView paymentMethodView, TextView tvPayAmount, TextView tvPayDescription, TextView tvPayRemainingTime) {
        this.rootView = rootView;
        this.tvPayConfirm = tvPayConfirm;
        this.ivClose = ivClose;
        this.paymentMethodView = paymentMethodView;
        this.tvPayAmount = tvPayAmount;
        this.tvPayDescription = tvPayDescription;
        this.tvPayRemainingTime = tvPayRemainingTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
