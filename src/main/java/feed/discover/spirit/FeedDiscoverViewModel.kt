/*
 * Holds the discover video feed for one of three sources: nearby, recommended, or one user's own
 * videos. It pages that feed in through the repositories. fetchPage runs one fetch at a time and
 * passes each successful page to applyDiscoverPage, which signs media URLs, replaces or extends
 * the list, reapplies cached favorite state and overrides, and then tries to turn pendingFeedId
 * into a list index. Follow, like and counter updates rewrite itemsState by copying only the
 * matching items. Callers set source, userId and the coordinates before calling loadFirst, because
 * the guards and the nearby query read them.
 */
package feed.discover.spirit

import androidx.lifecycle.viewModelScope
import app.feed.moments.FavoriteCache
import app.feed.moments.FeedItemOverrides
import app.feed.moments.ToggleActionManager
import app.location2.LocationHelper
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.FeedDiscoverRepository
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedDiscoverViewModel(
    internal val discoverRepository: FeedDiscoverRepository,
    private val ossMediaResolver: SignedUrlResolver,
    internal val momentRepository: FeedMomentRepository,
) : BaseViewModel() {

    var userId: Long = 0L
    var latitude: Double? = null
    var longitude: Double? = null
    var lastCity: String? = null
    var cursor: String? = null
    var source = FeedType.LOCAL
    /**
     * Next page to request, starting at 1; applyDiscoverPage and refreshSelectedFeed both advance
     * it, so they share one page position.
     */
    internal var pageNumber = 1
    var hasMore = true
        private set
    /**
     * Set by every fetchPage and cleared only when a refresh fails, so loadFirst starts paging
     * once until a refresh fails.
     */
    internal var pageRequested = false
    private var fetchJob: Job? = null
    /**
     * Holds an index into itemsState, not a feed id: refreshSelectedFeed writes the position of
     * the matched item.
     */
    val selectedFeedIdState = MutableStateFlow<Int?>(null)
    val selectedFeedIdFlow = selectedFeedIdState.asStateFlow()
    internal val itemsState = MutableStateFlow<List<FeedDiscoverVideoItem>>(emptyList())
    val itemsFlow = itemsState.asStateFlow()
    /** The item list as the feed collectors write it. */
    val mutableItems: MutableStateFlow<List<FeedDiscoverVideoItem>> get() = itemsState
    internal val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private val followedAuthorIdsState = MutableStateFlow<Set<Long>>(emptySet())
    val followedAuthorIdsFlow = followedAuthorIdsState.asStateFlow()

    private val likeController = ToggleActionManager(viewModelScope)
    private val followController = ToggleActionManager(viewModelScope)

    /**
     * Feed the screen should jump to; 0 means none, and refreshSelectedFeed resets it to 0 once it
     * has found the feed or given up.
     */
    var pendingFeedId: Long = 0L
    var isDeleting = false

    /**
     * Returns without fetching if a page was already requested, if LOCAL has no valid coordinates,
     * or if YOUVISION has no positive userId; otherwise it resets paging to page 1 and refreshes.
     */
    fun loadFirst() {
        if (pageRequested) return
        if (source == FeedType.LOCAL && !isInLocalArea()) return
        if (source == FeedType.YOUVISION && userId <= 0L) return

        pageNumber = 1
        hasMore = true
        fetchPage(true)
    }

    fun fetchPage(refresh: Boolean) {
        pageRequested = true

        // The spinner shows only for a refresh into an empty list, so load-more and refreshing
        // over existing items keep the current content visible.
        val showLoading = refresh && itemsState.value.isEmpty()
        if (showLoading) {
            loadingState.value = true
        }

        // Cancelling the earlier job means only the latest fetch writes items; the replacing job
        // clears loadingState when it finishes.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            when (source) {
                FeedType.LOCAL -> {
                    // On a failed refresh pageRequested is cleared so loadFirst can retry; a
                    // failed load-more leaves pageNumber and items unchanged.
                    when (val result =
                        discoverRepository.loadNearbyFeed(pageNumber, latitude!!, longitude!!)) {
                        is Resource.Success -> {
                            applyDiscoverPage(refresh, result.data)
                        }

                        else -> if (refresh) pageRequested = false
                    }
                }

                FeedType.RECOMMEND -> {
                    when (val result = discoverRepository.loadRecommendFeed(pageNumber)) {
                        is Resource.Success -> {
                            applyDiscoverPage(refresh, result.data)
                        }

                        else -> if (refresh) pageRequested = false
                    }
                }

                FeedType.YOUVISION -> {
                    when (val result = momentRepository.loadUserYouvisionVideoFeed(userId, pageNumber)) {
                        is Resource.Success -> {
                            applyDiscoverPage(refresh, result.data)
                        }

                        else -> if (refresh) pageRequested = false
                    }
                }
            }
            // Runs after success and failure alike, so the spinner never stays on after a
            // completed fetch.
            loadingState.value = false
        }
    }

    /**
     * Must run after a successful fetch: it signs URLs first, then moves hasMore and pageNumber
     * forward, so a page of 10 added to 10 existing items gives 20 items and the next request asks
     * for the following page.
     */
    suspend fun applyDiscoverPage(refresh: Boolean, page: FeedDiscoverPage<FeedDiscoverVideoItem>) {
        val merged = resolveMediaUrls(page.items)
        hasMore = page.hasMore
        pageNumber += 1
        // FavoriteCache records favorites from the combined list before its state is applied back,
        // and the video overrides are applied last so they take precedence over the server values.
        itemsState.update { current ->
            val newItems = if (refresh) merged else current + merged
            FavoriteCache.recordFavorites(newItems)
            FeedItemOverrides.applyVideoOverrides(FavoriteCache.applyFavoriteState(newItems))
        }

        // Only a refresh rebuilds the followed-author set, from the whole list; appended pages
        // leave it as it was. Each positive authorId also gets its follow flag written into
        // FollowStateHolder.
        if (refresh) {
            val items = itemsState.value
            val followedIds = items
                .filter { it.isFollowed && it.authorId > 0 }
                .map { it.authorId }
                .toSet()
            followedAuthorIdsState.value = followedIds
            items.forEach { item ->
                if (item.authorId > 0) {
                    FollowStateHolder.followedAuthorIds[item.authorId] = item.isFollowed
                }
            }
        }
        // Called after every applied page so a pending selection resolves as soon as its feed
        // arrives.
        refreshSelectedFeed()
    }

    /**
     * False when either coordinate is missing; otherwise LocationHelper decides whether the pair
     * is valid.
     */
    fun isInLocalArea(): Boolean {
        val lat = latitude ?: return false
        val lng = longitude ?: return false
        return LocationHelper.isValidCoordinate(lat, lng)
    }

    /**
     * Works in three stages: look in the loaded items, then keep paging, then fetch the single
     * feed. Whatever the outcome, pendingFeedId ends at 0.
     */
    suspend fun refreshSelectedFeed() {
        val targetFeedId = pendingFeedId
        if (targetFeedId <= 0L) return

        // 1. Try to find it in existing items
        var index = itemsState.value.indexOfFirst { it.feedId == targetFeedId }
        if (index >= 0) {
            selectedFeedIdState.value = index
            pendingFeedId = 0L
            return
        }

        // 2. Load more items until target is found or no more pages
        while (hasMore) {
            // This paging always reads the user's Youvision feed, whatever source is set, and
            // advances the same pageNumber as fetchPage.
            val result = momentRepository.loadUserYouvisionVideoFeed(userId, pageNumber)
            // A failed page ends the loop and falls through to the single-feed fallback.
            if (result !is Resource.Success) break
            val merged = resolveMediaUrls(result.data.items)
            hasMore = result.data.hasMore
            pageNumber += 1
            itemsState.update { current ->
                val newItems = current + merged
                FavoriteCache.recordFavorites(newItems)
                FeedItemOverrides.applyVideoOverrides(FavoriteCache.applyFavoriteState(newItems))
            }
            index = itemsState.value.indexOfFirst { it.feedId == targetFeedId }
            if (index >= 0) {
                selectedFeedIdState.value = index
                pendingFeedId = 0L
                return
            }
        }

        // 3. Fallback: load the target feed standalone and put it in front
        if (ensureFeedLoaded(targetFeedId)) {
            // ensureFeedLoaded puts the feed at the front, so a successful fallback normally
            // selects index 0.
            index = itemsState.value.indexOfFirst { it.feedId == targetFeedId }
            if (index >= 0) {
                selectedFeedIdState.value = index
            }
        }
        pendingFeedId = 0L
    }

    /**
     * Returns true only when the feed was fetched and inserted at the front. It returns false for
     * a non-positive id, a feed already in the list, a failed detail request, or a detail that
     * toDiscoverVideoItem cannot convert.
     */
    suspend fun ensureFeedLoaded(feedId: Long): Boolean {
        if (feedId <= 0L) return false
        if (itemsState.value.any { it.feedId == feedId }) return false
        return when (val result = momentRepository.getFeedDetail(feedId)) {
            is Resource.Success -> {
                val item = result.data.toDiscoverVideoItem() ?: return false
                val resolved = resolveMediaUrls(listOf(item)).firstOrNull() ?: return false
                itemsState.update { current ->
                    val newItems = listOf(resolved) + current.filter { it.feedId != feedId }
                    FavoriteCache.recordFavorites(newItems)
                    FeedItemOverrides.applyVideoOverrides(FavoriteCache.applyFavoriteState(newItems))
                }
                true
            }

            else -> false
        }
    }

    /**
     * Null when the feed is not loaded or its authorId is not positive.
     */
    fun findAuthorId(feedId: Long): Long? {
        val item = itemsState.value.find { it.feedId == feedId } ?: return null
        return item.authorId.takeIf { it > 0 }
    }

    /**
     * Skips the update when the set already holds the author and no item by that author is still
     * marked unfollowed. Otherwise it adds the id and marks every item by that author as followed.
     */
    fun markAuthorFollowed(authorId: Long) {
        if (authorId <= 0) return
        if (followedAuthorIdsState.value.contains(authorId) && !itemsState.value.any {
                it.authorId == authorId && !it.isFollowed
            }) return
        followedAuthorIdsState.update { it + authorId }
        itemsState.update { current ->
            current.map { video ->
                if (video.authorId == authorId) video.copy(isFollowed = true) else video
            }
        }
    }

    /**
     * Mirror of markAuthorFollowed: it returns early only when the set lacks the author and no
     * item by them is still marked followed.
     */
    fun markAuthorUnfollowed(authorId: Long) {
        if (authorId <= 0) return
        if (!followedAuthorIdsState.value.contains(authorId) && !itemsState.value.any {
                it.authorId == authorId && it.isFollowed
            }) return
        followedAuthorIdsState.update { it - authorId }
        itemsState.update { current ->
            current.map { video ->
                if (video.authorId == authorId) video.copy(isFollowed = false) else video
            }
        }
    }

    /**
     * Ignored for a non-positive id or a feed that is not loaded; the toggle starts from the
     * item's current liked flag and a like count clamped at 0.
     */
    fun onLikeClicked(feedId: Long, handler: (Boolean) -> Unit) {
        if (feedId <= 0L) return
        val currentItem = itemsState.value.find { it.feedId == feedId } ?: return
        likeController.toggle(
            feedId,
            currentItem.isLiked,
            currentItem.likeCount.toInt().coerceAtLeast(0),
            FeedItemActionLambda(this, feedId, 1),
            // The Java side types the request and the result callback loosely.
            (suspend { ToggleLikeSuspend(this, feedId)() }) as (Int) -> Unit,
            handler as (Int) -> Unit,
        )
    }

    /**
     * Only the item with this feedId changes, and a negative favorite count is stored as 0.
     */
    fun updateCounters(feedId: Long, favoriteCount: Long, isFavorited: Boolean) {
        if (feedId <= 0L) return
        itemsState.update { current ->
            current.map { video ->
                if (video.feedId != feedId) {
                    video
                } else {
                    video.copy(
                        favoriteCount = favoriteCount.coerceAtLeast(0L),
                        isFavorited = isFavorited,
                    )
                }
            }
        }
    }

    /**
     * Like updateCounters but for likes: a negative count becomes 0 and other items are untouched.
     */
    fun updateLikeCount(feedId: Long, likeCount: Long) {
        if (feedId <= 0L) return
        itemsState.update { current ->
            current.map { video ->
                if (video.feedId != feedId) video else video.copy(likeCount = likeCount.coerceAtLeast(0L))
            }
        }
    }

    /**
     * Comment counts follow the same rule: only the matching item changes, and negatives are
     * stored as 0.
     */
    fun updateCommentCount(feedId: Long, commentCount: Long) {
        if (feedId <= 0L) return
        itemsState.update { current ->
            current.map { video ->
                if (video.feedId != feedId) video else video.copy(commentCount = commentCount.coerceAtLeast(0L))
            }
        }
    }

    /**
     * Lets callers read and set the same flag that loadingFlow exposes.
     */
    var loading: Boolean
        get() = loadingState.value
        set(value) { loadingState.value = value }

    /**
     * Collects up to four URLs per item and drops nulls, so three items without a product image
     * send nine URLs in one ensureSignedUrls call. Each field is then resolved into a copied item,
     * and the order of items is kept.
     */
    suspend fun resolveMediaUrls(items: List<FeedDiscoverVideoItem>): List<FeedDiscoverVideoItem> {
        val rawUrls = buildList {
            items.forEach { item ->
                addAll(listOf(item.videoUrl, item.coverUrl, item.avatar, item.productImage))
            }
        }
        ossMediaResolver.ensureSignedUrls(rawUrls.filterNotNull())
        return items.map { item ->
            item.copy(
                videoUrl = ossMediaResolver.resolveSingleUrl(item.videoUrl),
                coverUrl = ossMediaResolver.resolveNullableUrl(item.coverUrl),
                avatar = ossMediaResolver.resolveNullableUrl(item.avatar),
                productImage = ossMediaResolver.resolveNullableUrl(item.productImage),
            )
        }
    }
}
