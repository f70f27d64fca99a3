/*
 * One collector serves three fragment flows, chosen by type: 0 for header state, 1 for the
 * message-list state, and any other value for a deletion result. Each value is cast to the type
 * expected for its branch, so pairing a flow with the wrong type throws ClassCastException.
 */
package app.im.conversationgroup

import badge.BadgeCount as HeaderUiState
import com.ixrivel.feature.im.model.ImMessage
import kotlinx.coroutines.flow.FlowCollector

internal class GroupUiStateCollector(
  private val fragment: ImMainFragment2,
  private val type: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (type) {
      0 -> {
        val state = value as HeaderUiState
        val headerAdapter = fragment.headerAdapter
        // Only applied once the header view has been bound
        headerAdapter.binding?.let { binding -> fragment.bindHeader(binding, state) }
      }

      1 -> {
        val state = value as ImMessageListUiState
        fragment.adapter.setDiffNewData((state.conversations as List<ImMessage>).toMutableList())
        // The placeholder shows only after data has loaded, so an empty list during loading does
        // not show it.
        val shouldShowEmpty = state.dataLoaded && state.conversations.isEmpty()
        // The full refresh runs only when the flag actually changes.
        if (fragment.emptyAdapter.showCfgItem != shouldShowEmpty) {
          fragment.emptyAdapter.showCfgItem = shouldShowEmpty
          fragment.emptyAdapter.notifyDataSetChanged()
        }
      }

      else -> {
        val result = value as ConversationDeleteResult
        // On a failed delete, the adapter is reset to the view model's current list, which
        // replaces whatever rows the adapter was showing.
        if (!result.success) {
          fragment.adapter.setDiffNewData(
              (fragment.viewModel.uiState.value.conversations as List<ImMessage>).toMutableList()
          )
        }
      }
    }
  }
}
