package app.im.conversationgroup

import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity
import kotlinx.coroutines.flow.update

/**
 * Opens the full contacts or groups list when "more" is tapped. Other types are ignored.
 */
internal class MoreTypeFilterHandler(
    private val activity: ImHomeSearchActivity,
) : (ImHomeSearchItem.MoreType) -> Unit {
    override fun invoke(moreType: ImHomeSearchItem.MoreType) {
        when (moreType) {
            ImHomeSearchItem.MoreType.CONTACTS -> {
                val viewModel = activity.viewModel
                viewModel.uiState.update { state ->
                    val nextMode = HomeSearchMode.CONTACTS_ALL
                    // The mode is set before buildItems, so the items match the new mode within
                    // one atomic update.
                    val next = state.copy(mode = nextMode)
                    next.copy(listItems = viewModel.buildItems(next))
                }
            }
            ImHomeSearchItem.MoreType.GROUPS -> {
                val viewModel = activity.viewModel
                viewModel.uiState.update { state ->
                    val nextMode = HomeSearchMode.GROUPS_ALL
                    val next = state.copy(mode = nextMode)
                    next.copy(listItems = viewModel.buildItems(next))
                }
            }
            else -> Unit
        }
    }
}
