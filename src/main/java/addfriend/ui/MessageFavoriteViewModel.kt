/*
 * Holds the message favorites screen state in a MutableStateFlow exposed read-only as stateFlow,
 * and drives paged loading and removal. refresh resets paging, either clears the items or marks a
 * pull refresh, then loads page one and refreshes the quota in the background. load uses the
 * loading flag and loadJob to avoid overlapping requests. removeFavorite updates the cache and the
 * list at once and passes the server deletion, with a snapshot of the earlier state, to
 * removeFavoriteEntry.
 */
package addfriend.ui

import app.im.favorite.SpaceSnapshot
import app.im.group2.MessageFavoriteRepository
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.coroutineContext

class MessageFavoriteViewModel(
    val collectRepository: MessageFavoriteRepository,
    val favoriteCache: MessageFavoriteCache,
    val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    /**
     * Starts with no items, a zeroed space snapshot, every flag false and no error toast.
     */
    val mutableState = MutableStateFlow(
        MessageFavoritesUiState(emptyList<Any>(), SpaceSnapshot(0L, 0L, 0L), false, false, false, false, false, null)
    )
    val stateFlow: StateFlow<MessageFavoritesUiState> = mutableState.asStateFlow()

    var page = PAGE_START
    var hasMore = false
    var loading = false
    private var loadJob: Job? = null

    /**
     * showFullLoading takes precedence: it empties items and clears hasMore, the pull-refresh
     * flag, loadMoreFailed and errorToast. If both arguments are false, the state is left as it is
     * before loading.
     */
    fun refresh(showFullLoading: Boolean, isPullToRefresh: Boolean) {
        page = PAGE_START
        hasMore = false
        if (showFullLoading) {
            mutableState.update { state ->
                MessageFavoritesUiState(emptyList<Any>(), state.space, state.spaceReady, state.firstScreenSettled, false, false, false, null)
            }
        } else if (isPullToRefresh) {
            mutableState.update { state ->
                MessageFavoritesUiState(state.items, state.space, state.spaceReady, state.firstScreenSettled, state.hasMore, true, false, null)
            }
        }
        load(append = false)
        launchSilent { refreshQuota() }
    }

    fun load(append: Boolean) {
        // While a load is in flight an append is dropped; a reload cancels it and starts over.
        if (loading) {
            if (append) return
            loadJob?.cancel()
        }
        loading = true
        // An append asks for the current page; a reload always asks for PAGE_START.
        val targetPage = if (append) page else PAGE_START
        launchSilent {
            // The job is read inside the launched coroutine, so loadJob refers to the load that is
            // running and that a later reload cancels.
            loadJob = coroutineContext[Job]
            loadFavoritesPage(targetPage, append)
        }
    }

    /**
     * Takes the entry off the list and the cache at once; removeFavoriteEntry deletes it on the
     * server and puts it back (and the list as it was) when that fails.
     */
    fun removeFavorite(entry: ChatMessageFavoriteEntry) {
        // Captured before the filter so that removeFavoriteEntry can restore the full item list if
        // the deletion fails.
        val state = mutableState.value
        favoriteCache.remove(entry.collectId)
        mutableState.update { value ->
            val items = value.items.filterNot { (it as MessageFavoriteListItem).entry.collectId == entry.collectId }
            MessageFavoritesUiState(items, value.space, value.spaceReady, value.firstScreenSettled, value.hasMore, value.isPullRefreshing, value.loadMoreFailed, value.errorToast)
        }
        launchSilent { removeFavoriteEntry(this@MessageFavoriteViewModel, entry.collectId, entry, state) }
    }

    companion object {
        private const val PAGE_START = 1
    }
}
