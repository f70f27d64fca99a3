/*
 * Deletes one feed through the moment repository as a suspend block. On success it drops every
 * item with that feedId from the view model's list, registers the moments and spirit tabs with
 * MomentEventRegistry, then reports true; an error reports false.
 */
package feed.discover.spirit

import app.feed.moments.MomentEventRegistry
import app.feed.moments.TabType
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DeleteFeedAction(
    private val viewModel: FeedDiscoverViewModel,
    private val feedId: Long,
    private val onDeleted: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.momentRepository.deleteFeed(feedId)
        when (result) {
            is Resource.Success -> {
                viewModel.itemsState.update { current ->
                    current.filter { it.feedId != feedId }
                }
                MomentEventRegistry.registerAll(TabType.MOMENTS, TabType.SPIRIT)
                onDeleted(true)
            }
            is Resource.Error -> {
                onDeleted(false)
            }
            Resource.Loading -> {
            }
        }
        // Reset for every result that returns normally, including Loading, where onDeleted is not
        // called at all.
        viewModel.isDeleting = false
    }
}
