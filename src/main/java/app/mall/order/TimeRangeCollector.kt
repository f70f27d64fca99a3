/*
 * Collects the shared view model's timeRange flow through a LimitedCollector, built with a new
 * Ref.IntRef and 1, into a kind-0 OrderListStateSink that reloads the list. TimeRangeCollector
 * wraps this as a suspend function of CoroutineScope.
 */
package app.mall.order

import app.common.flow.LimitedCollector
import kotlin.jvm.internal.Ref

internal suspend fun app.mall.order.MallOrderListFragment.collectTimeRange() {
    val launchOwner = this
    sharedViewModel.timeRange.collect(LimitedCollector(Ref.IntRef(), 1, app.mall.order.OrderListStateSink(launchOwner, 0)))
}

class TimeRangeCollector(private val fragment: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.collectTimeRange()
}
