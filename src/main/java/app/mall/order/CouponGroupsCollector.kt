package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

/**
 * Sends each coupon-group emission to ConfirmOrderCollector with kind 1.
 */
class CouponGroupsCollector(private val activity: MallSpiritConfirmOrderActivity) {

    suspend fun collect() {
        activity.viewModel.orderCouponGroups.collect(ConfirmOrderCollector(activity, 1))
    }
}
