/*
 * Collects the list fragment's cancel-event flow, passing each event to a CancelOrderEventHandler
 * built for that fragment; the coroutine stays suspended while the flow runs.
 */
package app.mall.order

class CancelEventsCollector(private val owner: MallOrderListFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(owner: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        owner.viewModel.cancelEvents.collect(CancelOrderEventHandler(owner))
    }
}
