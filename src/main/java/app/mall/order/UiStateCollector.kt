/*
 * Sends the view model's ui flow into a kind-2 OrderListStateSink, which renders each list state;
 * UiStateCollector wraps this call as a suspend function of CoroutineScope and ignores the scope.
 */
package app.mall.order

internal suspend fun app.mall.order.MallOrderListFragment.collectUiState() {
    val launchOwner = this
    viewModel.ui.collect(app.mall.order.OrderListStateSink(launchOwner, 2))
}

class UiStateCollector(private val fragment: MallOrderListFragment, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.collectUiState()
}
