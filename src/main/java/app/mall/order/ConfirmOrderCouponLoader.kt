package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

/**
 * [MallConfirmOrderActivity] 内联逻辑。
 */
class ConfirmOrderCouponLoader(private val activity: MallConfirmOrderActivity) {
    suspend operator fun invoke() {
        // A failed coupon load is swallowed so the promo step below always runs.
        try {
            activity.viewModel.loadOrderCouponsOnEnter(activity.resolveCouponUserId(), activity.buildOrderCouponShopItems())
        } catch (_: Exception) {
        }
        activity.applyPromoFromFirstAvailableCoupon()
    }
}
