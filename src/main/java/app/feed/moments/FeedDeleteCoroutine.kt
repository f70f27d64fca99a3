/*
 * Deletes a feed through the view model's repository. On success it drops that id from the moments
 * in the UI state and emits a moment-deleted event. On error it stores the non-blank message in
 * the state. The loading-more flag is reset once the result has been handled.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import kotlinx.coroutines.flow.update

internal class FeedDeleteCoroutine(private val viewModel: MomentListViewModel, private val feedId: Long) {
    suspend fun run() {
        when (val resource = viewModel.repository.deleteFeed(feedId)) {
            is Resource.Success -> {
                viewModel.itemsState.update { state ->
                    FeedMomentsUiState.copy(state, (state.moments as List<FeedMomentListItem>).filterNot { it.id == feedId }, false, false, null, 30)
                }
                viewModel.refreshEvents.emit(MomentDeleted.INSTANCE)
            }

            is Resource.Error -> viewModel.itemsState.update { state ->
                FeedMomentsUiState.copy(state, null, false, false, resource.msg?.takeIf { it.isNotBlank() }, 15)
            }

            Resource.Loading -> Unit
        }
        // Reset after Success, Error and Loading alike.
        viewModel.loadingMore = false
    }
}
