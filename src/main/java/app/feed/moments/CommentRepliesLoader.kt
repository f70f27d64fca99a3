/*
 * Fetches up to two preview replies for each given comment, one request after another, and writes
 * them into the detail screen's comment list.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import kotlinx.coroutines.CoroutineScope

private class CommentRepliesLoader(
    private val hostActivity: FeedMomentDetailActivity,
    private val comments: List<FeedMomentCommentUiItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        comments.forEach { comment ->
            val result = hostActivity.momentRepository.loadCommentReplies(comment.commentId, pageNum = 1, pageSize = 2)
            if (result is Resource.Success) {
                // The comment is found again by id because the list may have changed while the
                // request ran; a comment no longer present is skipped.
                val targetIndex = hostActivity.comments.indexOfFirst { it.commentId == comment.commentId }
                // Only an empty replies list is filled, so existing previews are never
                // overwritten; the adapter gets the list after each update.
                if (targetIndex >= 0 && hostActivity.comments[targetIndex].replies.isEmpty()) {
                    hostActivity.comments[targetIndex] = hostActivity.comments[targetIndex].copy(
                        replies = result.data.items.take(2),
                    )
                    hostActivity.commentAdapter.submitList(hostActivity.comments)
                }
            }
        }
    }

}
