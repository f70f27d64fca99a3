package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_order_amount_detail.xml, found and checked by OrderAmountDetailInflater.kt.
 */
public final class DialogMallOrderAmountDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnClose;
    public final LinearLayout rowCoupon;
    public final LinearLayout rowFreight;
    public final TextView tvCoupon;
    public final TextView tvFreight;
    public final TextView tvGoodsTotal;
    public final TextView tvPayable;

    public DialogMallOrderAmountDetailBinding(LinearLayout rootView, TextView btnClose, LinearLayout rowCoupon, LinearLayout rowFreight, TextView tvCoupon, TextView tvFreight, TextView tvGoodsTotal, TextView tvPayable) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.rowCoupon = rowCoupon;
        this.rowFreight = rowFreight;
        this.tvCoupon = tvCoupon;
        this.tvFreight = tvFreight;
        this.tvGoodsTotal = tvGoodsTotal;
        this.tvPayable = tvPayable;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
