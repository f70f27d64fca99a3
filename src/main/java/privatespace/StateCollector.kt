/*
 * Applies emitted values to a PrivateSpaceMessagesFragment, with the handling chosen by the mode
 * given at construction. Mode 0 binds a PrivateSpaceHeaderUi through emptyBinding, mode 1 pushes a
 * MessagesUiState into the adapter and sets panel visibility, and any other mode handles a
 * ConversationDeleteResult. A value of the wrong type for the mode throws ClassCastException.
 */
package privatespace

import android.view.View
import app.im.conversationgroup.ConversationDeleteResult
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(@JvmField val fragment: PrivateSpaceMessagesFragment, @JvmField val mode: Int) : FlowCollector<Any> {
    public override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                with(value as PrivateSpaceHeaderUi) {
                    fragment.binding.emptyBinding.bindHeader(this)
                }
            }
            1 -> {
                with(value as MessagesUiState) {
                    fragment.adapter.setDiffNewData(conversations.toMutableList())
                    // True when the keyword contains any non-whitespace character.
                    val hasFilter = searchKeyword.isBlank().not()
                    // Example: with dataLoaded true and no conversations, an empty keyword gives
                    // isEmpty true, while a keyword "ab" gives noSearchResult true instead; the
                    // two are never both true, and both stay false until dataLoaded.
                    val isEmpty = dataLoaded && conversations.isEmpty() && !hasFilter
                    val noSearchResult = dataLoaded && hasFilter && conversations.isEmpty()
                    with(fragment.binding) {
                        headerBinding.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        itemBinding.root.visibility = if (noSearchResult) View.VISIBLE else View.GONE
                        // rightFrame is hidden only in the empty state, while leftFrame is hidden
                        // in both empty cases.
                        rightFrame.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        leftFrame.visibility = if (isEmpty || noSearchResult) View.GONE else View.VISIBLE
                    }
                    if (isEmpty) {
                        // Skipped without error when searchController is null.
                        fragment.searchController?.hideKeyboard(fragment.requireActivity())
                    }
                }
            }
            else -> {
                with(value as ConversationDeleteResult) {
                    // After a failed delete the adapter is reset from the view model's current
                    // conversations so the list matches uiState again.
                    if (!this.success) {
                        fragment.adapter.setDiffNewData(fragment.viewModel.uiState.value.conversations.toMutableList())
                    }
                }
            }
        }
    }
}
