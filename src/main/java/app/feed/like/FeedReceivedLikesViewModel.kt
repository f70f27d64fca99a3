package app.feed.like

import feed.interaction.ImMainSettings
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.notification.like.FeedLikeRepository
import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel that owns the paged like-received list and its UI state.
 *
 * Supports refreshing (clearing the list or showing the refresh indicator) and paginated loading.
 * Item URLs (avatar, thumbnail) are signed through the OSS resolver before publishing.
 */
class FeedReceivedLikesViewModel(
    private val repository: FeedLikeRepository,
    internal val feedInteractionService: ImMainSettings,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    private val stateFlow =
        MutableStateFlow(
            FeedReceivedLikesUiState(emptyList<FeedReceivedLikeItem>(), false, false, false, false, null)
        )
    val stateHolder = stateFlow

    private var nextPage = INITIAL_PAGE_INDEX
    internal var hasMore = false
    internal var loading = false

    companion object {
        private const val INITIAL_PAGE_INDEX = 1
    }

    /** Loads a single page; [loadMore] continues from the next page and appends, otherwise page 1 replaces the list. */
    fun loadPage(loadMore: Boolean) {
        // A call made while a page is still loading is ignored, including the one made by refresh.
        if (loading) return
        loading = true
        val page = if (loadMore) nextPage else INITIAL_PAGE_INDEX
        launchSilent {
            when (val result = repository.loadReceivedLikes(page)) {
                is Resource.Error -> {
                    // A blank message is stored as null, the same as no message.
                    val error = result.msg?.takeIf { it.isNotBlank() }
                    stateFlow.update {
                        // A failed load-more keeps the list and leaves nextPage unchanged, so a
                        // retry asks for the same page.
                        if (loadMore) {
                            FeedReceivedLikesUiState.`copy$default`(it, false, false, true, error, 2)
                        } else {
                            FeedReceivedLikesUiState.`copy$default`(it, true, false, false, error, 0)
                        }
                    }
                    loading = false
                }

                // Loading changes no UI state; it only clears the flag so a later call can fetch.
                Resource.Loading -> loading = false
                is Resource.Success -> {
                    val data = result.data
                    hasMore = data.hasMore
                    // INITIAL_PAGE_INDEX is 1, so this advances by one page: after page 2 loads,
                    // nextPage is 3.
                    nextPage = page + INITIAL_PAGE_INDEX
                    // Avatar and thumbnail URLs are resolved before publishing, so the list never
                    // shows unresolved URLs.
                    val resolved = data.items.resolveItemUrls()
                    stateFlow.update { old ->
                        val merged = if (loadMore) old.list + resolved else resolved
                        FeedReceivedLikesUiState(merged, true, data.hasMore, false, false, null)
                    }
                    loading = false
                }
            }
        }
    }

    /**
     * Refreshes the list from the first page.
     * @param clearList Drop the current items and reset the state before loading.
     * @param showRefreshing When not clearing, keep the items visible and show the refresh indicator.
     */
    fun refresh(
        clearList: Boolean,
        showRefreshing: Boolean,
    ) {
        // Pagination is reset before loading so a later load-more continues from page 2.
        nextPage = INITIAL_PAGE_INDEX
        hasMore = false
        if (clearList) {
            // Full reset while the first page is fetched.
            stateFlow.update {
                FeedReceivedLikesUiState(emptyList<FeedReceivedLikeItem>(), false, false, false, false, null)
            }
        } else if (showRefreshing) {
            // Pull-to-refresh: keep current items visible, clear any stale error toast.
            stateFlow.update {
                FeedReceivedLikesUiState.`copy$default`(it, false, true, false, null, 2)
            }
        }
        loadPage(loadMore = false)
    }

    suspend fun List<FeedReceivedLikeItem>.resolveItemUrls(): List<FeedReceivedLikeItem> {
        // An empty page returns unchanged without calling the resolver.
        if (isEmpty()) return this
        val urls = ArrayList<String>()
        forEach { item ->
            urls.addAll(listOfNotNull(item.avatar, item.thumbnailUrl))
        }
        // Null URLs are skipped, and every non-null URL is signed in one batch before any item is
        // mapped.
        if (urls.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(urls)
        }
        return map { item ->
            item.copy(
                avatar = ossMediaResolver.resolveNullableUrl(item.avatar),
                thumbnailUrl = ossMediaResolver.resolveNullableUrl(item.thumbnailUrl),
            )
        }
    }
}
