/*
 * Collects the confirm-order view model's freight-result flow into a ConfirmOrderCollector of kind
 * 2; the scope argument is ignored, and collection lasts as long as the flow or the coroutine.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

class FreightResultCollector(private val activity: MallSpiritConfirmOrderActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: MallSpiritConfirmOrderActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.freightResult.collect(ConfirmOrderCollector(activity, 2))
    }
}
