package app.mall.order

/**
 * 确认收货事件收集器
 *
 * 收集 viewModel.confirmReceiveEvents，交给 ConfirmReceiveEventHandler 处理
 */
class ConfirmReceiveEventsCollector(private val fragment: MallOrderListFragment) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect(): Unit = fragment.viewModel.confirmReceiveEvents.collect(ConfirmReceiveEventHandler(fragment))
}
