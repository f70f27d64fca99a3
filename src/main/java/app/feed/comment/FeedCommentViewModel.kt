/*
 * Loads and holds the received-comment list for the feed as a StateFlow that the UI observes.
 * Paging counters are kept in plain fields. refresh resets paging, can rewrite the current state,
 * and then calls load for the first page. load hands loadComments to the base class's coroutine
 * launcher, guarded by loadingMore. resolveMediaUrls rewrites avatar and thumbnail links through
 * the signed-URL resolver.
 */
package app.feed.comment

import app.oss.SignedUrlResolver
import feed.interaction.ImMainSettings
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.feed.data.notification.comment.FeedCommentRepository
import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FeedCommentViewModel(
        internal val repository: FeedCommentRepository,
        internal val feedInteractionService: ImMainSettings,
        private val ossMediaResolver: SignedUrlResolver
) : BaseViewModel() {

    internal val _uiState =
            MutableStateFlow(FeedReceivedCommentsUiState(emptyList<FeedReceivedCommentItem>(), false, false, false, false, null))
    val uiStateFlow: StateFlow<FeedReceivedCommentsUiState> = _uiState.asStateFlow()

    internal var page = 1
    internal var noMoreData = false
    internal var loadingMore = false

    /**
     * An empty input is returned unchanged. For two items, one with only an avatar and one with
     * both links, three strings are signed in one batch. Each item then gets a copy with both
     * links passed through resolveNullableUrl.
     */
    suspend fun resolveMediaUrls(list: List<FeedReceivedCommentItem>): List<FeedReceivedCommentItem> {
        if (list.isEmpty()) return list
        val raw = ArrayList<String>()
        for (item in list) {
            raw.addAll(listOfNotNull(item.avatar, item.thumbnailUrl))
        }
        // Sign all media URLs in one batch before resolving them per item
        if (raw.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(raw)
        }
        return list.map {
            it.copy(
                avatar = ossMediaResolver.resolveNullableUrl(it.avatar),
                thumbnailUrl = ossMediaResolver.resolveNullableUrl(it.thumbnailUrl)
            )
        }
    }

    fun refresh(showSkeleton: Boolean, showMoreListToast: Boolean) {
        page = 1
        noMoreData = false
        if (showSkeleton) {
            _uiState.update { FeedReceivedCommentsUiState(emptyList<FeedReceivedCommentItem>(), false, false, false, false, null) }
        } else if (showMoreListToast) {
            _uiState.update {
                FeedReceivedCommentsUiState.copy(it, false, true, false, null, 2)
            }
        }
        load(false)
    }

    fun load(loadMore: Boolean) {
        // loadingMore is set before the coroutine is launched, so any call made while it stays
        // true is dropped, including the one from refresh.
        if (loadingMore) return
        loadingMore = true
        // A first-page load always asks for page 1; only a load-more uses the stored page counter.
        val requestPage = if (loadMore) page else 1
        launchSilent { loadComments(requestPage, loadMore) }
    }
}
