/*
 * Feeds the view model's orderStatus flow into a kind-1 OrderListStateSink, which updates the
 * adapter filter; OrderStatusCollector wraps this call as a suspend function of CoroutineScope and
 * ignores the scope.
 */
package app.mall.order

internal suspend fun app.mall.order.MallOrderListFragment.collectOrderStatus() {
    val launchOwner = this
    viewModel.orderStatus.collect(app.mall.order.OrderListStateSink(launchOwner, 1))
}

class OrderStatusCollector(private val fragment: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.collectOrderStatus()
}
