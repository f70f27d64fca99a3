/*
 * Loads one page of received comments and folds the outcome into the view model's UI state and
 * paging fields; every branch ends by clearing loadingMore.
 */
package app.feed.comment

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun FeedCommentViewModel.loadComments(nextPage: Int, isRefresh: Boolean) {
    when (val result = repository.loadReceivedComments(nextPage)) {
        is Resource.Success -> {
            val pageData = result.data
            // noMoreData is the inverse of hasMore.
            noMoreData = !pageData.hasMore
            // The next page is always the one after the requested one, e.g. loading page 2 leaves
            // page at 3.
            page = nextPage + 1
            val resolvedItems = resolveMediaUrls(pageData.items)
            // When isRefresh is true, the new items are appended to the current list; otherwise
            // they replace it.
            _uiState.update { current ->
                FeedReceivedCommentsUiState(
                    if (isRefresh) current.list + resolvedItems else resolvedItems,
                    true,
                    pageData.hasMore,
                    false,
                    false,
                    null
                )
            }
            loadingMore = false
        }

        is Resource.Error -> {
            val errorMsg = result.msg
            // A null or blank message, e.g. spaces only, becomes null so no empty text is shown.
            val display = if (errorMsg.isNullOrBlank()) null else errorMsg
            _uiState.update { current ->
                FeedReceivedCommentsUiState.copy(
                    current,
                    if (isRefresh) current.firstScreenSettled else true,
                    isRefresh,
                    false,
                    display,
                    0
                )
            }
            loadingMore = false
        }

        Resource.Loading -> {
            loadingMore = false
        }
    }
}
