/*
 * Goes through the given comments one by one and fetches up to two replies for each from the
 * repository. A comment in the controller's list gets them only if its replies are still empty.
 * Any change leads to a single redraw at the end, and processing stops early once the controller's
 * moment id no longer matches.
 */
package feed.moments.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem

internal suspend fun loadMissingReplies(
    comments: List<FeedMomentCommentUiItem>,
    momentId: Long,
    controller: CommentSheetController
) {
    val snapshot = comments
    var updated = false
    for (c in snapshot) {
        // Checked before each request and again after each response; a mismatch returns at once,
        // with no redraw.
        if (momentId != controller.momentId) return
        when (val repliesRs =
            controller.momentRepository.loadCommentReplies(c.commentId, 1, 2)) {
            is Resource.Success -> {
                if (momentId != controller.momentId) return
                val idx = controller.comments.indexOfFirst { it.commentId == c.commentId }
                // Replies already present are never overwritten. Failed requests are skipped, so
                // the loop goes on to the next comment.
                if (idx >= 0 && controller.comments[idx].replies.isEmpty()) {
                    val rep =
                        repliesRs.data.items.take(2)
                    controller.comments[idx] = controller.comments[idx].copy(
                        replies = rep
                    )
                    updated = true
                }
            }

            is Resource.Error -> {}
            Resource.Loading -> {}
        }
    }
    // One invalidate for the whole batch, and only if the moment is unchanged.
    if (updated && momentId == controller.momentId) {
        controller.invalidate(false)
    }
}
