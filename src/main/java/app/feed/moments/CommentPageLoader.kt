/*
 * Loads one page of ten comments for a moment into the detail screen, either replacing the list or
 * appending to it, and clears the loading flag once the request returns.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import kotlinx.coroutines.CoroutineScope

private class CommentPageLoader(
    private val activity: FeedMomentDetailActivity,
    private val feedId: Long,
    private val page: Int,
    private val append: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = activity.momentRepository.loadFeedComments(feedId, page, 10)) {
            is Resource.Loading -> Unit
            is Resource.Error -> {
                // A failed append still binds an empty batch without reset; a failed first load
                // leaves the list untouched.
                if (append) {
                    activity.bindComments(emptyList(), reset = false)
                }
            }

            is Resource.Success -> {
                activity.commentHasMore = result.data.hasMore
                // For example, page 3 succeeding sets the next page to 4.
                activity.commentNextPage = page + 1
                activity.bindComments(result.data.items, !append)
                activity.loadMissingReplyPreviews(result.data.items)
            }
        }
        activity.commentLoading = false
    }
}
