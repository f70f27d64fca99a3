/*
 * Publishes a comment on one feed item, bumps its local comment count on success, reports the
 * outcome through callback and then clears the view model's loading flag.
 */
package feed.discover.spirit

import com.ixrivel.core.model.Resource

class PublishCommentSuspend(private val viewModel: FeedDiscoverViewModel, private val feedId: Long, private val content: String, private val callback: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        val resource = viewModel.momentRepository.publishComment(feedId, content)
        when (resource) {
            is Resource.Success<*> -> {
                val items = viewModel.itemsState.value
                val item = items.find { it.feedId == feedId }
                if (item != null) {
                    // An item with commentCount 5 is set to 6; with no matching item the callback
                    // still receives true.
                    viewModel.updateCommentCount(feedId, item.commentCount + 1L)
                }
                callback(true)
            }
            is Resource.Error -> {
                callback(false)
            }
            Resource.Loading -> {}
        }
        viewModel.loading = false
    }
}
