/*
 * Collects the list fragment's pay-event flow, passing each event to a PayEventCollector built for
 * the same fragment.
 */
package app.mall.order

class PayEventsCollector(private val owner: MallOrderListFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(owner: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect() {
        owner.viewModel.payEvents.collect(PayEventCollector(owner))
    }
}
