/*
 * Usable directly as a suspend block for a coroutine builder; it ignores the given scope and keeps
 * the coroutine suspended until the deleteEvents flow finishes or is cancelled.
 */
package app.mall.order

/**
 * 删除订单事件收集器
 *
 * 收集 viewModel.deleteEvents，交给 DeleteEventHandler 处理
 */
class DeleteEventsCollector(private val fragment: MallOrderListFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collect()

    suspend fun collect(): Unit = fragment.viewModel.deleteEvents.collect(DeleteEventHandler(fragment))
}
