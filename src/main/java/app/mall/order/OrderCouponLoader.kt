package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

/**
 * 确认订单页 — 优惠券加载
 *
 *   1. try-catch → viewModel.loadOrderCouponsOnEnter(userId, shopItems)
 *   2. this.applyPromoFromFirstAvailableCoupon()
 */
class OrderCouponLoader(private val activity: MallSpiritConfirmOrderActivity) {
    suspend fun load() {
        // Any Exception from coupon loading is dropped, so applyPromoFromFirstAvailableCoupon
        // still runs afterwards.
        try {
            activity.viewModel.loadOrderCouponsOnEnter(activity.resolveCouponUserId(), activity.buildOrderCouponShopItems())
        } catch (e: Exception) {
        }
        activity.applyPromoFromFirstAvailableCoupon()
    }
}
