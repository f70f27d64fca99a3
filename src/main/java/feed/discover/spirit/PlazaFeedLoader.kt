package feed.discover.spirit

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * One plaza page for DrabeZaViewModel: page 1 replaces the list and a load-more appends. The page
 * moves on only after a success, so a failed load-more asks for the same page again.
 */
internal class PlazaFeedLoader(
    private val viewModel: DrabeZaViewModel,
    private val targetPage: Int,
    private val loadMore: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (val result = viewModel.repository.loadPlazaFeed(targetPage)) {
                is Resource.Success -> {
                    val items = viewModel.resolveMediaUrls(result.data.items)
                    viewModel.page = targetPage + 1
                    viewModel._state.update {
                        FeedDiscoverPlazaUiState(if (loadMore) it.items + items else items, true, result.data.hasMore, false, false, null)
                    }
                }
                // Mask 1 keeps the list; the pull indicator is cleared and a blank message shows nothing.
                is Resource.Error -> viewModel._state.update {
                    FeedDiscoverPlazaUiState.`copy$default`(it, null, true, loadMore, result.msg?.takeIf { msg -> msg.isNotBlank() }, 1)
                }
                Resource.Loading -> Unit
            }
        } finally {
            // Cleared on every outcome, so the next load is not blocked.
            viewModel.isLoadingMore = false
        }
    }
}
