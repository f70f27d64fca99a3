/*
 * Loads a paged list of moments, either a social circle's posts or one target user's own posts,
 * and publishes it as UI state in a StateFlow. Media URLs are signed in one batch before a page is
 * shown. setScope and setTargetUserId switch the filter and clear the list without loading
 * anything. loadPage allows one request at a time, drops an answer whose filter changed while it
 * was in flight, and in its finally block starts a queued refresh or reloads for the new filter.
 * The like, favorite and share updates patch a single moment in the current state.
 */
package app.feed.moments

import androidx.lifecycle.viewModelScope
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MomentListViewModel(
    internal val repository: FeedMomentRepository,
    private val mediaUrlResolver: SignedUrlResolver
) : BaseViewModel() {

    /**
     * Mutable backing state that this class writes; collectors read it through items.
     */
    val itemsState = MutableStateFlow(FeedMomentsUiState())
    private val _items: StateFlow<FeedMomentsUiState> = itemsState.asStateFlow()
    val items: StateFlow<FeedMomentsUiState>
        get() = _items

    /**
     * The extra buffer slot lets tryEmit from a non-suspending finally block succeed while a
     * collector is still busy; with no subscriber the event is simply dropped.
     */
    internal val refreshEvents = MutableSharedFlow<MomentMutationEvent>(extraBufferCapacity = 1)
    private val _eventFlow: SharedFlow<MomentMutationEvent> = refreshEvents.asSharedFlow()
    val eventFlow: SharedFlow<MomentMutationEvent>
        get() = _eventFlow

    /**
     * USER_NORMAL with targetUserId 0 counts as no filter, so refresh does nothing until a scope
     * or user is set.
     */
    internal var feedScope: FeedScope = FeedScope.USER_NORMAL
    internal var targetUserId: Long = 0L
    /**
     * Next page to request; after page N is answered it becomes N + 1.
     */
    internal var page = 1
    /**
     * Guards against overlapping requests and is cleared only in loadPage's finally block.
     */
    internal var loading = false
    internal var started = false
    internal var refreshPending = false
    /**
     * Becomes true once a page comes back with no items.
     */
    var endReached = false
        internal set
    var loadingMore = false
        internal set

    val likeToggler = ToggleActionManager(viewModelScope)
    val favoriteToggler = ToggleActionManager(viewModelScope)

    /** Set by a pull on the mine page; the next finished first-page load reports back to it. */
    var fromMinePageRefresh = false

    /**
     * For example, USER_NORMAL with user 0 gives false, USER_NORMAL with user 42 gives true, and
     * either social scope gives true whatever the user id.
     */
    private fun hasActiveFilter(): Boolean {
        return feedScope != FeedScope.USER_NORMAL || targetUserId > 0L
    }

    /**
     * Choosing the current scope again keeps the list; any other scope clears the user, the paging
     * and the list, and a load must then be started separately.
     */
    fun setScope(scope: SocialScope) {
        val targetScope = when (scope) {
            SocialScope.FRIENDS -> FeedScope.SOCIAL_FRIENDS
            SocialScope.FOLLOWING -> FeedScope.SOCIAL_FOLLOWING
        }
        if (feedScope == targetScope) return
        feedScope = targetScope
        targetUserId = 0L
        page = 1
        endReached = false
        itemsState.value = FeedMomentsUiState()
    }

    fun setTargetUserId(userId: Long) {
        // Repeating the same user under USER_NORMAL keeps the list; passing 0 leaves no active
        // filter.
        if (feedScope == FeedScope.USER_NORMAL && targetUserId == userId) return
        feedScope = FeedScope.USER_NORMAL
        targetUserId = userId
        page = 1
        endReached = false
        itemsState.value = FeedMomentsUiState()
    }

    /** A list can be loaded only under a social scope or for a target user. */
    fun canLoad(): Boolean = hasActiveFilter()

    /**
     * Ignored while a load is in flight, and it does not check canLoad itself.
     */
    fun loadFirstPage() {
        loadPage(false)
    }

    fun refresh() {
        if (!hasActiveFilter()) return
        // A refresh requested while a page is loading runs once that load finishes.
        if (loading) {
            refreshPending = true
            return
        }
        reset()
    }

    /**
     * The list is emptied before the new request, so the UI shows no items until the first page
     * arrives.
     */
    private fun reset() {
        page = 1
        endReached = false
        itemsState.update {
            FeedMomentsUiState(emptyList<FeedMomentListItem>(), false, false, false, null)
        }
        loadPage(false)
    }

    fun loadPage(loadMore: Boolean) {
        if (loading) return
        loading = true
        // Loading more continues from the current page; otherwise paging starts over.
        val targetPage = if (loadMore) {
            page
        } else {
            1
        }
        // The filter is captured before suspending so the answer can be checked against the filter
        // as it is afterwards.
        val requestScope = feedScope
        val requestTargetUserId = targetUserId
        launchSilent {
            try {
                val result = loadFeedPage(requestScope, requestTargetUserId, targetPage)
                if (result !is Resource.Success) {
                    // A failed first page shows the request's message; the list stays as it is.
                    val requestToast = (result as? Resource.Error)?.msg
                    if (!loadMore && !requestToast.isNullOrBlank()) {
                        showToast(requestToast)
                    }
                    return@launchSilent
                }
                // URLs are signed before the filter check, so a dropped page still costs the
                // signing call.
                val latestItems = resolveMediaUrls(result.data.items)
                val uiItems = if (loadMore) {
                    // New items are appended to the list as it stands when the answer arrives.
                    itemsState.value.moments + latestItems
                } else {
                    latestItems
                }
                // A page answered for a filter that has since changed is dropped.
                if (requestScope != feedScope || requestTargetUserId != targetUserId) return@launchSilent
                // For example, answering targetPage 1 sets page to 2.
                page = targetPage + 1
                endReached = latestItems.isEmpty()
                itemsState.update {
                    // The earlier errorToast is carried over, and a further page is offered only
                    // while the last page was non-empty.
                    FeedMomentsUiState(uiItems, true, !endReached, false, it.errorToast)
                }
            } finally {
                // Runs after errors, early returns and dropped pages alike, so loading is always
                // released.
                loading = false
                // The mine page's pull indicator stops once its first page has been answered.
                if (!loadMore && fromMinePageRefresh) {
                    fromMinePageRefresh = false
                    refreshEvents.tryEmit(MinePageRefreshComplete.INSTANCE)
                }
                // For example, if a FRIENDS request is answered after the scope became FOLLOWING,
                // the first FOLLOWING page loads here; if the filter was cleared instead, nothing
                // loads.
                val filterChanged = requestScope != feedScope || requestTargetUserId != targetUserId
                if (refreshPending || (filterChanged && hasActiveFilter())) {
                    refreshPending = false
                    reset()
                }
            }
        }
    }

    /** One page of the scope's list: a social circle's posts, or the target user's own. */
    private suspend fun loadFeedPage(scope: FeedScope, userId: Long, pageNum: Int) = when (scope) {
        FeedScope.SOCIAL_FRIENDS -> repository.loadSocialFeed(SocialScope.FRIENDS, pageNum)
        FeedScope.SOCIAL_FOLLOWING -> repository.loadSocialFeed(SocialScope.FOLLOWING, pageNum)
        FeedScope.USER_NORMAL -> repository.loadUserNormalFeed(userId, pageNum)
    }

    /**
     * All URLs are gathered first so the resolver signs them in one call; the copies then take the
     * resolved values, and with no URLs the signing call is skipped.
     */
    suspend fun resolveMediaUrls(items: List<FeedMomentListItem>): List<FeedMomentListItem> {
        val urls = buildList {
            items.forEach { item ->
                when (item) {
                    is FeedMomentListItem.ImagePost -> {
                        item.avatarUrl?.let { add(it) }
                        addAll(item.imageUrlList)
                    }
                    is FeedMomentListItem.VideoPost -> {
                        item.avatarUrl?.let { add(it) }
                        item.coverUrl?.let { add(it) }
                        item.videoUrl?.let { add(it) }
                    }
                }
            }
        }
        if (urls.isNotEmpty()) {
            mediaUrlResolver.ensureSignedUrls(urls)
        }
        return items.map { item ->
            when (item) {
                is FeedMomentListItem.ImagePost -> item.copy(
                    avatarUrl = mediaUrlResolver.resolveNullableUrl(item.avatarUrl),
                    imageUrlList = item.imageUrlList.map { mediaUrlResolver.resolveSingleUrl(it) }
                )
                is FeedMomentListItem.VideoPost -> item.copy(
                    avatarUrl = mediaUrlResolver.resolveNullableUrl(item.avatarUrl),
                    coverUrl = mediaUrlResolver.resolveNullableUrl(item.coverUrl),
                    videoUrl = mediaUrlResolver.resolveNullableUrl(item.videoUrl)
                )
            }
        }
    }

    /**
     * Ids of zero or below are ignored; only the matching moment is copied, and a negative count
     * becomes 0, so -1 is stored as 0.
     */
    fun updateLikeStatus(feedId: Long, liked: Boolean, likeCount: Int) {
        if (feedId <= 0L) return
        itemsState.update { state ->
            FeedMomentsUiState.copy(
                state,
                (state.moments as List<FeedMomentListItem>).map { item ->
                    if (item.id != feedId) {
                        item
                    } else {
                        when (item) {
                            is FeedMomentListItem.ImagePost -> item.copy(
                                liked = liked,
                                likeCount = likeCount.coerceAtLeast(0)
                            )
                            is FeedMomentListItem.VideoPost -> item.copy(
                                liked = liked,
                                likeCount = likeCount.coerceAtLeast(0)
                            )
                        }
                    }
                },
                false, false, null, 26
            )
        }
    }

    /**
     * Same rules as updateLikeStatus, applied to the favorite flag and count.
     */
    fun updateFavoriteStatus(feedId: Long, favorited: Boolean, favoriteCount: Int) {
        if (feedId <= 0L) return
        itemsState.update { state ->
            FeedMomentsUiState.copy(
                state,
                (state.moments as List<FeedMomentListItem>).map { item ->
                    if (item.id != feedId) {
                        item
                    } else {
                        when (item) {
                            is FeedMomentListItem.ImagePost -> item.copy(
                                favorited = favorited,
                                favoriteCount = favoriteCount.coerceAtLeast(0)
                            )
                            is FeedMomentListItem.VideoPost -> item.copy(
                                favorited = favorited,
                                favoriteCount = favoriteCount.coerceAtLeast(0)
                            )
                        }
                    }
                },
                false, false, null, 26
            )
        }
    }

    /**
     * Same rules as updateLikeStatus; only the share count changes, never below 0.
     */
    fun updateShareCount(feedId: Long, shareCount: Int) {
        if (feedId <= 0L) return
        itemsState.update { state ->
            FeedMomentsUiState.copy(
                state,
                (state.moments as List<FeedMomentListItem>).map { item ->
                    if (item.id != feedId) {
                        item
                    } else {
                        when (item) {
                            is FeedMomentListItem.ImagePost -> item.copy(shareCount = shareCount.coerceAtLeast(0))
                            is FeedMomentListItem.VideoPost -> item.copy(shareCount = shareCount.coerceAtLeast(0))
                        }
                    }
                },
                false, false, null, 26
            )
        }
    }

    /**
     * Returns null when no moment has this id or when its author id is 0 or below; with duplicate
     * ids the first match is used.
     */
    fun findAuthorUserId(feedId: Long): Long? {
        val item = (itemsState.value.moments as List<FeedMomentListItem>).firstOrNull { it.id == feedId } ?: return null
        val authorUserId = when (item) {
            is FeedMomentListItem.ImagePost -> item.authorUserId
            is FeedMomentListItem.VideoPost -> item.authorUserId
        }
        return authorUserId.takeIf { it > 0L }
    }
}
