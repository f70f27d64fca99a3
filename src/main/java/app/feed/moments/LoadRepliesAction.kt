/*
 * Fetches one page of ten replies for the root comment and records the paging state for the next
 * request.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity

suspend fun FeedMomentCommentDetailActivity.loadRepliesAction(page: Int, clear: Boolean) {
    when (val r = momentRepository.loadCommentReplies(rootComment.commentId, page, 10)) {
        is Resource.Success -> {
            replyHasMore = r.data.hasMore
            replyNextPage = page + 1
            bindReplies(r.data.items, clear)
        }

        is Resource.Error -> {
            // A failed append keeps the rows already shown and the old replyNextPage, so the next
            // load asks for the same page again.
            if (clear) bindReplies(emptyList(), true)
        }

        Resource.Loading -> Unit
    }
    replyLoading = false
}
