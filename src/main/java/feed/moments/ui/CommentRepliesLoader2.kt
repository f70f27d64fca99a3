/*
 * Loads one page of ten replies for the root comment, runs the items through resolveAvatars and
 * hands them to updateComments with isRefresh; loadingReplies is cleared whatever the result.
 */
package feed.moments.ui

import com.ixrivel.core.model.Resource

// ── class CommentRepliesLoader2 ─────────────────────────────────────────
//   suspend fun load
class CommentRepliesLoader2(
    val viewModel: MomentCommentController,
    val pageNumber: Int,
    val isRefresh: Boolean
) {
    suspend fun load() {
        when (val result = viewModel.repository.loadCommentReplies(
            commentId = viewModel.rootComment.commentId,
            pageNum = pageNumber,
            pageSize = 10
        )) {
            is Resource.Success -> {
                viewModel.hasMoreComments = result.data.hasMore
                // The next page to request follows the one just loaded, e.g. loading page 1 sets
                // pageIndex to 2.
                viewModel.pageIndex = pageNumber + 1
                viewModel.updateComments(
                    viewModel.resolveAvatars(result.data.items),
                    isRefresh
                )
            }

            is Resource.Error -> {
                // A failed refresh empties the list, while a failed later page leaves the list and
                // pageIndex unchanged, so the same page is asked for again.
                if (isRefresh) {
                    viewModel.updateComments(emptyList(), true)
                }
            }

            is Resource.Loading -> Unit
        }
        viewModel.loadingReplies = false
    }
}
