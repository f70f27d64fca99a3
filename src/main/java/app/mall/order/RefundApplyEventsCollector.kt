/*
 * Shaped as a suspend CoroutineScope lambda so it can be launched directly; the scope is unused,
 * and each value from refundApplyEvents goes to one RefundApplyEventCollector2 created per collect
 * call.
 */
package app.mall.order

/**
 * 退款申请事件收集器
 *
 * 收集 viewModel.refundApplyEvents，交给 RefundApplyEventCollector2 处理
 */
class RefundApplyEventsCollector(private val fragment: MallOrderListFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect(): Unit = fragment.viewModel.refundApplyEvents.collect(RefundApplyEventCollector2(fragment))
}
