/*
 * Feeds one flow's values into the order list activity. Action events go to the activity's
 * handler. List ui state drives the adapter filter, refresh spinner, empty view, load-more footer
 * and error toast. Each state emission replaces the adapter's data with a copy of the state's
 * list.
 */
package app.mall.spirit

import app.location2.ToastHelper
import app.util3.CommonUtils
import com.ixrivel.feature.mall.model.MallSpiritOrderActionEvent
import com.ixrivel.feature.mall.model.MallSpiritOrderListUiState
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity
import kotlinx.coroutines.flow.FlowCollector

// mode 0 handles action events, any other mode renders the list ui state
class OrderListStateCollector(
    private val activity: MallSpiritOrderListActivity,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // A value of another type makes this cast, and the one below, throw
            // ClassCastException.
            0 -> activity.handleSpiritOrderActionEvent(value as MallSpiritOrderActionEvent)
            else -> {
                val state = value as MallSpiritOrderListUiState
                val adapter = activity.adapter
                val status = activity.viewModel.orderStatus.value
                // Existing rows are rebound only when the view model's status differs from the
                // adapter's filter, and only if the adapter holds rows.
                if (adapter.statusFilter != status) {
                    adapter.statusFilter = status
                    if (adapter.data.isNotEmpty()) {
                        adapter.notifyDataSetChanged()
                    }
                }
                activity.binding.swipeRefresh.isRefreshing = state.isPullRefreshing
                activity.adapter.setNewInstance(state.list.toMutableList())

                // The empty view waits for firstScreenSettled, so an empty list during the first
                // load does not show it.
                val isEmpty = state.firstScreenSettled && state.list.isEmpty()
                activity.emptyBinding.tvCoreEmptyTitle.text = activity.getString(activity.viewModel.emptyMessageRes())
                CommonUtils.updateEmptyState(activity.emptyBinding, activity.binding.rvOrders, isEmpty)

                // The footer is set only once the first screen has settled with rows: with no more
                // pages it ends loading, otherwise it is ready for the next page.
                if (state.firstScreenSettled && state.list.isNotEmpty()) {
                    if (!state.hasMore) {
                        activity.adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                }

                // Checked after the block above, so a failed page load leaves the footer in its
                // fail state.
                if (state.loadMoreFailed) {
                    activity.adapter.loadMoreModule.loadMoreFail()
                }

                val errorToast = state.errorToast
                if (!errorToast.isNullOrBlank()) {
                    ToastHelper.showMessage(activity, errorToast.trim())
                    // Called right after the toast, once for each emitted state that carries a
                    // non-blank message.
                    activity.viewModel.consumeErrorFeedback()
                }
            }
        }
    }
}
