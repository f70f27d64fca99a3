/*
 * Collects the confirm-order view model's event flow into a ConfirmOrderEventHandler and stays
 * suspended until the flow ends or the launching coroutine is cancelled; the scope argument is not
 * used.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

class EventsCollector(private val activity: MallSpiritConfirmOrderActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: MallSpiritConfirmOrderActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.events.collect(ConfirmOrderEventHandler(activity))
    }
}
