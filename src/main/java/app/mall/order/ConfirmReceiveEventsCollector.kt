/*
 * Implements the suspend CoroutineScope lambda type so it can be handed to a coroutine builder;
 * the scope argument is ignored, and collect suspends as long as the flow stays active.
 */
package app.mall.order

/**
 * 确认收货事件收集器
 *
 * 收集 viewModel.confirmReceiveEvents，交给 ConfirmReceiveEventHandler 处理
 */
class ConfirmReceiveEventsCollector(private val fragment: MallOrderListFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The completion argument is discarded; only the fragment is stored.
     */
    constructor(fragment: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect(): Unit = fragment.viewModel.confirmReceiveEvents.collect(ConfirmReceiveEventHandler(fragment))
}
