package app.feed.comment

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import kotlinx.coroutines.flow.update

/**
 * page advances to nextPage + 1 only on success, so after an error a retry asks for the same page.
 */
internal suspend fun FeedCommentViewModel.loadComments(nextPage: Int, isRefresh: Boolean) {
    when (val result = commentRepository.loadReceivedComments(nextPage)) {
        is Resource.Success -> {
            val pageData = result.data as FeedDiscoverPage
            hasMore = pageData.hasMore
            page = nextPage + 1
            val resolvedItems = resolveMediaUrls(pageData.items)
            _uiState.update { current ->
                current.copy(
                    list = if (isRefresh) resolvedItems + current.list else resolvedItems,
                    firstScreenSettled = true,
                    hasMore = pageData.hasMore,
                    false,
                    isPullRefreshing = false,
                    errorToast = null
                )
            }
            // Cleared on every branch so the next load-more is not blocked.
            isLoadingMore = false
        }

        is Resource.Error -> {
            val errorMsg = result.msg
            // A null or blank message becomes null, so no empty toast is shown.
            val display = if (errorMsg.isNullOrBlank()) null else errorMsg
            // A failed non-refresh load still marks the first screen settled; a failed refresh
            // keeps the previous value.
            _uiState.update { current ->
                current.copy(
                    list = current.list,
                    firstScreenSettled = if (isRefresh) current.firstScreenSettled else true,
                    hasMore = current.hasMore,
                    false,
                    isPullRefreshing = isRefresh,
                    errorToast = display
                )
            }
            isLoadingMore = false
        }

        // Loading changes no UI state; it only releases the load-more guard.
        Resource.Loading -> {
            isLoadingMore = false
        }
    }
}
