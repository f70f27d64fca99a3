/*
 * Switches the search screen into contacts or groups mode when a "more" entry is tapped, and
 * rebuilds the list items for that mode; any other more-type does nothing.
 */
package app.im.conversationgroup

import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity
import imhome.ImHomeSearchMode
import kotlinx.coroutines.flow.update

internal class MoreTypeFilterHandler(
    private val activity: ImHomeSearchActivity,
) : (ImHomeSearchItem.MoreType) -> Unit {
    override fun invoke(moreType: ImHomeSearchItem.MoreType) {
        when (moreType) {
            ImHomeSearchItem.MoreType.CONTACTS -> {
                val viewModel = activity.viewModel
                // update may rerun this lambda if the state changes concurrently. Building items
                // inside it keeps listItems consistent with the mode and keyword it was built
                // from.
                viewModel.mutableUiState.update { state ->
                    val nextMode = ImHomeSearchMode.CONTACTS
                    // The intermediate state already has the new mode, so buildItems sees the
                    // target mode; only its listItems is then replaced.
                    val next = ImHomeSearchUiState(nextMode, state.keyword, state.loading, state.loadFailed, state.dataLoaded, state.allFriends, state.allGroups, state.listItems)
                    ImHomeSearchUiState(next.mode, next.keyword, next.loading, next.loadFailed, next.dataLoaded, next.allFriends, next.allGroups, viewModel.buildItems(next))
                }
            }
            ImHomeSearchItem.MoreType.GROUPS -> {
                val viewModel = activity.viewModel
                viewModel.mutableUiState.update { state ->
                    val nextMode = ImHomeSearchMode.IM_GROUPS
                    val next = ImHomeSearchUiState(nextMode, state.keyword, state.loading, state.loadFailed, state.dataLoaded, state.allFriends, state.allGroups, state.listItems)
                    ImHomeSearchUiState(next.mode, next.keyword, next.loading, next.loadFailed, next.dataLoaded, next.allFriends, next.allGroups, viewModel.buildItems(next))
                }
            }
            else -> Unit
        }
    }
}
