/*
 * Applies three flows to MallOrderListFragment, with one sink per kind. Kinds 0 and 1 receive an
 * Int? and go to applySelection. Kind 2 compares each new row list with the fragment's cached
 * orderItems and chooses a single-row removal, a single-row change or a full reset. It then
 * restarts the adapter's pay countdown tick, toggles the empty view, settles load-more and
 * swipe-refresh state, and reports one-shot feedback as consumed to the view model.
 */
package app.mall.order

import com.ixrivel.feature_mall.databinding.FragmentMallOrderListTabBinding as MallOrderListBinding
import app.location2.ToastHelper
import app.util3.CommonUtils
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.model.MallOrderListUiState
import kotlinx.coroutines.flow.FlowCollector

// kind 0: time range, 1: order status, 2: list UI state
internal class OrderListStateSink(private val owner: app.mall.order.MallOrderListFragment, private val kind: Int) : FlowCollector<kotlin.Any?> {

    override suspend fun emit(value: kotlin.Any?) {
        when (kind) {
            0 -> applySelection(value as kotlin.Int?)
            1 -> applySelection(value as kotlin.Int?)
            else -> {
                val uiState = value as MallOrderListUiState
                val previousItems = owner.orderItems
                val nextItems = uiState.list
                val adapter = owner.orderAdapter
                // This is a reference comparison, so the diff runs only when the state carries a
                // new list object; the same list skips the adapter update but still refreshes the
                // rest of the UI.
                if (previousItems !== nextItems) {
                    when {
                        previousItems.isEmpty() -> adapter.setNewInstance(ArrayList(nextItems))
                        // Exactly one row removed: update in place and animate only that removal
                        nextItems.isNotEmpty() && nextItems.size == previousItems.size - 1 -> {
                            // Walks both lists together while rows are equal. At the first
                            // mismatch it is a removal only if the old tail after that row equals
                            // the new tail. Example: old [A,B,C] and new [A,C] stop at oldIndex 1,
                            // [C] equals [C], so insertIndex becomes 1.
                            var insertIndex = -1
                            var oldIndex = 0
                            var newIndex = 0
                            while (oldIndex < previousItems.size) {
                                if (newIndex < nextItems.size && previousItems[oldIndex] == nextItems[newIndex]) {
                                    newIndex += 1
                                    oldIndex += 1
                                } else {
                                    // When the last row was removed, newIndex has run past the
                                    // end, both tails are empty, and the last old index is chosen.
                                    if (previousItems.subList(oldIndex + 1, previousItems.size) == nextItems.subList(newIndex, nextItems.size)) {
                                        insertIndex = oldIndex
                                    }
                                    break
                                }
                            }
                            // Only the one removed row is notified; if no single removal matches,
                            // the whole list is reset.
                            if (insertIndex >= 0) {
                                adapter.data.clear()
                                adapter.data.addAll(nextItems)
                                adapter.notifyItemRemoved(insertIndex)
                            } else {
                                adapter.setNewInstance(ArrayList(nextItems))
                            }
                        }
                        // Same size: if exactly one row differs, refresh only that item
                        nextItems.size == previousItems.size -> {
                            // Collects every differing position. Only exactly one mismatch sets
                            // changedIndex; zero or several leave it at -1 and reset the list.
                            // Example: old [A,B,C] and new [A,X,C] give indices [1].
                            var changedIndex = -1
                            if (previousItems.size == nextItems.size) {
                                val indices = ArrayList<kotlin.Int>()
                                var index = 0
                                while (index < previousItems.size) {
                                    if (previousItems[index] != nextItems[index]) {
                                        indices.add(index)
                                    }
                                    index += 1
                                }
                                if (indices.size == 1) {
                                    changedIndex = indices[0]
                                }
                            }
                            if (changedIndex >= 0) {
                                adapter.data.clear()
                                adapter.data.addAll(nextItems)
                                adapter.notifyItemChanged(changedIndex)
                            } else {
                                adapter.setNewInstance(ArrayList(nextItems))
                            }
                        }
                        // Any other size change, such as an addition or several removals, resets
                        // the list; an empty list becomes an empty ArrayList.
                        nextItems.isNotEmpty() -> adapter.setNewInstance(ArrayList(nextItems))
                        else -> adapter.setNewInstance(ArrayList<MallOrderListRow>())
                    }
                }
                // Cached after the diff so the next emission is compared against this list.
                owner.orderItems = uiState.list
                val recyclerView = (owner.binding as MallOrderListBinding).rvOrders
                adapter.countdownRecyclerView = recyclerView
                // Restart the one-second tick of the adapter
                adapter.mainHandler.removeCallbacks(adapter.itemPreloader)
                adapter.expiredNotified = false
                adapter.refreshPayCountdowns()
                adapter.mainHandler.postDelayed(adapter.itemPreloader, 1000L)
                // The empty view shows only after the first screen has settled, so an empty list
                // during the first load does not show it.
                val showEmpty = uiState.firstScreenSettled && uiState.list.isEmpty()
                if (showEmpty) {
                    owner.bindEmptyState(uiState.emptyMessageRes)
                }
                CommonUtils.updateEmptyState(owner.emptyBinding, (owner.binding as MallOrderListBinding).rvOrders, showEmpty)
                // Load-more is marked as ended or complete only for settled, non-empty data; a
                // load-more failure is reported separately below and can follow either call.
                if (uiState.firstScreenSettled && uiState.list.isNotEmpty()) {
                    if (!uiState.hasMore) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
                if (uiState.loadMoreFailed) {
                    adapter.loadMoreModule.loadMoreFail()
                }
                val toast = uiState.errorToast
                if (toast != null && !toast.isBlank()) {
                    ToastHelper.showMessage(owner.requireContext(), toast.trim())
                }
                if (uiState.swipeFinished) {
                    (owner.binding as MallOrderListBinding).swipeRefresh.setRefreshing(false)
                    owner.viewModel.consumeSwipeFinished()
                }
                // Feedback is reported as consumed whenever either field is set, including a blank
                // errorToast that showed no toast.
                if (uiState.errorToast != null || uiState.loadMoreFailed) {
                    owner.viewModel.consumeErrorFeedback()
                }
            }
        }
    }

    /**
     * Kind 0 reloads through the view model with the push registration id. Any other kind updates
     * the adapter filter and redraws all rows, but only when the value changed, so repeated equal
     * emissions do nothing.
     */
    private fun applySelection(value: kotlin.Int?) {
        when (kind) {
            0 -> {
                val registrationId = MallOrderListFragment.Companion.getPushRegistrationId()
                owner.viewModel.reloadFromFilter(registrationId, value)
            }
            else -> {
                val adapter = owner.orderAdapter
                if (adapter.filter != value) {
                    adapter.filter = value
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
