/*
 * Collects the confirm-order view model's coupon-group flow into a ConfirmOrderCollector of kind
 * 1, the same handler class that PhaseCollector and FreightResultCollector use with kinds 0 and 2.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

class CouponGroupsCollector(private val activity: MallSpiritConfirmOrderActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: MallSpiritConfirmOrderActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.orderCouponGroups.collect(ConfirmOrderCollector(activity, 1))
    }
}
