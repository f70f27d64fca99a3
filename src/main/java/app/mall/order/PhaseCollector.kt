/*
 * Collects the confirm-order view model's phase flow into a ConfirmOrderCollector of kind 0; the
 * second constructor drops its continuation argument and behaves like the first.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

class PhaseCollector(private val activity: MallSpiritConfirmOrderActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: MallSpiritConfirmOrderActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.phase.collect(ConfirmOrderCollector(activity, 0))
    }
}
