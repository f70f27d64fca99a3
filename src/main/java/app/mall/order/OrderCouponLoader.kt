package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity
import kotlin.coroutines.cancellation.CancellationException

/**
 * 确认订单页 — 优惠券加载
 *
 *   1. try-catch → viewModel.loadOrderCouponsOnEnter(userId, shopItems)
 *   2. this.applyPromoFromFirstAvailableCoupon()
 */
class OrderCouponLoader(private val activity: MallSpiritConfirmOrderActivity) {
    suspend fun load() {
        // Any other Exception from coupon loading is dropped, so applyPromoFromFirstAvailableCoupon
        // still runs afterwards; a cancellation is rethrown instead.
        try {
            activity.viewModel.loadOrderCouponsOnEnter(activity.resolveCouponUserId(), activity.buildOrderCouponShopItems())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        activity.applyPromoFromFirstAvailableCoupon()
    }
}
