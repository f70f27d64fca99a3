package app.feed.moments

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal class FeedDeleteCoroutine(private val viewModel: MomentListViewModel, private val feedId: Long) {
    suspend fun run() {
        when (val resource = viewModel.repository.deleteFeed(feedId)) {
            is Resource.Success -> {
                // Removes every moment with this id before the event is emitted, so observers see
                // the trimmed list.
                viewModel.itemsState.update { state ->
                    state.copy(moments = state.moments.filterNot { it.id == feedId })
                }
                viewModel.refreshEvents.emit(MomentMutationEvent.MomentDeleted)
            }

            is Resource.Error -> viewModel.itemsState.update { state ->
                state.copy(errorToast = resource.msg?.takeIf { it.isNotBlank() })
            }

            Resource.Loading -> Unit
        }
        // Cleared after Success, Error and Loading alike.
        viewModel.loadingMore = false
    }
}
