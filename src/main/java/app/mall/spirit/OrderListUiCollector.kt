/*
 * Drives the order list screen from view model state. It starts OrderListLaunchedBlock in its own
 * coroutine and then handles each emitted state in a fixed sequence: loading placeholder, list
 * result, paging, accept or reject result, and navigation requests.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.OrderListUiCollector(
    activity: MallSpiritOrderListActivity,
) {
    // This is launched before collect because collect suspends until cancelled, so a block placed
    // after it would never start.
    launch { OrderListLaunchedBlock(activity) }
    activity.viewModel.ui.collect { state ->
        // 1. 刷新状态
        val isRefreshing = state.loading && activity.getPage() == MallSpiritOrderListActivity.PAGE_FIRST
        activity.popLoadingPlaceholder(state.loading)

        // 2. 处理结果并更新 UI
        activity.handleOrderListResult(state, activity.getPage())

        // 3. 加载更多
        if (state.hasMorePages && state.loading && !isRefreshing) {
            activity.loadMoreOrders()
        }

        // 4. 接单/拒单结果处理
        if (state.acceptResultMessage != null) {
            // The message is cleared so that the next emission does not handle it again. If a list
            // action set the pending flag, the flag is reset and only a successful accept prunes
            // pending-pay orders locally; otherwise the first page reloads with the refresh
            // spinner shown.
            activity.viewModel.clearResultMessage()
            if (activity.consumeListActionPendingSuccess) {
                activity.consumeListActionPendingSuccess = false
                if (state.acceptResultMessage == MallSpiritOrderViewModel.MSG_ACCEPT_ORDER_SUCCESS) {
                    activity.removePendingPayOrdersAfterAccept()
                }
            } else {
                activity.binding!!.orderRefresh.isRefreshing = true
                activity.viewModel.loadOrders(null, MallSpiritOrderListActivity.PAGE_FIRST, activity.getPageSize(), true)
            }
        }

        // 5. 打开导航
        activity.processNavigationIntent(state.openNavigation)
        state.openNavigationConsumed?.let { consumed ->
            activity.viewModel.clearOpenNavigationPending()
            activity.consumeOpenNavigationPending(consumed)
        }
    }
}
