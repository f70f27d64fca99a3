package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.mall.widget.MallPaymentMethodView;

import androidx.viewbinding.ViewBinding;

/** Views of the confirm-order screen (activity_mall_confirm_order), as ConfirmOrderBindingInflater looks them up. */
public final class MallConfirmOrderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnConfirmOrder;
    public final LinearLayout confirmOrderCouponSection;
    public final LinearLayout confirmOrderGoodsSection;
    public final MallPaymentMethodView paymentMethodView;
    public final LinearLayout confirmOrderRemarkSection;
    public final LinearLayout rowFreight;
    public final LinearLayout confirmOrderShopRemarkSection;
    public final RecyclerView confirmOrderShopRemarksList;
    public final TextView tvConfirmOrderCouponDiscount;
    public final TextView tvConfirmOrderCouponName;
    public final TextView tvConfirmOrderCouponSectionTitle;
    public final TextView tvConfirmOrderFreightSubtitle;
    public final TextView tvConfirmOrderOptimalCoupon;
    public final TextView tvConfirmOrderPayAmount;
    public final TextView tvFreight;
    public final TextView tvGoodsTotal;
    public final TextView tvConfirmOrderTotalAmount;
    public final TextView tvConfirmOrderUsedCoupon;
    public final View view1;

    public MallConfirmOrderBinding(LinearLayout rootView, TextView btnConfirmOrder, LinearLayout confirmOrderCouponSection, LinearLayout confirmOrderGoodsSection, MallPaymentMethodView paymentMethodView, LinearLayout confirmOrderRemarkSection, LinearLayout rowFreight, LinearLayout confirmOrderShopRemarkSection, RecyclerView confirmOrderShopRemarksList, TextView tvConfirmOrderCouponDiscount, TextView tvConfirmOrderCouponName, TextView tvConfirmOrderCouponSectionTitle, TextView tvConfirmOrderFreightSubtitle, TextView tvConfirmOrderOptimalCoupon, TextView tvConfirmOrderPayAmount, TextView tvFreight, TextView tvGoodsTotal, TextView tvConfirmOrderTotalAmount, TextView tvConfirmOrderUsedCoupon, View view1) {
        this.rootView = rootView;
        this.btnConfirmOrder = btnConfirmOrder;
        this.confirmOrderCouponSection = confirmOrderCouponSection;
        this.confirmOrderGoodsSection = confirmOrderGoodsSection;
        this.paymentMethodView = paymentMethodView;
        this.confirmOrderRemarkSection = confirmOrderRemarkSection;
        this.rowFreight = rowFreight;
        this.confirmOrderShopRemarkSection = confirmOrderShopRemarkSection;
        this.confirmOrderShopRemarksList = confirmOrderShopRemarksList;
        this.tvConfirmOrderCouponDiscount = tvConfirmOrderCouponDiscount;
        this.tvConfirmOrderCouponName = tvConfirmOrderCouponName;
        this.tvConfirmOrderCouponSectionTitle = tvConfirmOrderCouponSectionTitle;
        this.tvConfirmOrderFreightSubtitle = tvConfirmOrderFreightSubtitle;
        this.tvConfirmOrderOptimalCoupon = tvConfirmOrderOptimalCoupon;
        this.tvConfirmOrderPayAmount = tvConfirmOrderPayAmount;
        this.tvFreight = tvFreight;
        this.tvGoodsTotal = tvGoodsTotal;
        this.tvConfirmOrderTotalAmount = tvConfirmOrderTotalAmount;
        this.tvConfirmOrderUsedCoupon = tvConfirmOrderUsedCoupon;
        this.view1 = view1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
