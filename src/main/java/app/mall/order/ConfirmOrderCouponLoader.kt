package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import kotlin.coroutines.cancellation.CancellationException

/**
 * [MallConfirmOrderActivity] 内联逻辑。
 */
class ConfirmOrderCouponLoader(private val activity: MallConfirmOrderActivity) {
    suspend operator fun invoke() {
        // A failed coupon load is swallowed so the promo step below still runs; a cancellation
        // is rethrown instead.
        try {
            activity.viewModel.loadOrderCouponsOnEnter(activity.resolveCouponUserId(), activity.buildOrderCouponShopItems())
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
        activity.applyPromoFromFirstAvailableCoupon()
    }
}
