/*
 * Loads one page of moments for a tab and merges it into the view model's list state. load applies
 * the success or the error only while the view model still shows the same tab and user, then
 * resets started and picks the next load. On success, server-favorited items are cached, then like
 * events, general overrides and cached favorites are layered on before the page is appended or
 * swapped in.
 */
package app.feed.moments

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import kotlinx.coroutines.launch

internal class FeedPageLoader(
    private val viewModel: MomentListViewModel,
    private val tab: FeedTab,
    private val userId: Long,
    private val pageNumber: Int,
    private val loadMore: Boolean,
) {
    suspend fun load() {
        when (val result = loadPage()) {
            is Resource.Success -> applyResult(result)
            is Resource.Error -> applyError(result)
            Resource.Loading -> Unit
        }
        // After the request ends, a queued refresh runs first; otherwise, after a first-page load
        // with endReached set, it is cleared and loadMore is launched.
        viewModel.started = false
        if (viewModel.refreshPending) {
            viewModel.refreshPending = false
            // The flag is cleared before reload, so the queued refresh is taken only once.
            viewModel.reload()
        } else if (!loadMore && viewModel.endReached) {
            viewModel.endReached = false
            // Launched as its own coroutine in viewModelScope, so load returns without waiting for
            // the next page.
            viewModel.viewModelScope.launch {
                viewModel.loadMore()
            }
        }
    }

    /**
     * Every tab asks for 10 items; this when has no else branch, so these three cases cover every
     * FeedTab.
     */
    private suspend fun loadPage(): Resource<FeedDiscoverPage> = when (tab) {
        FeedTab.FOLLOWING -> viewModel.repository.loadSocialFeed(
            SocialScope.FOLLOWING,
            pageNumber,
            10,
        )

        FeedTab.FRIENDS -> viewModel.repository.loadSocialFeed(
            SocialScope.FRIENDS,
            pageNumber,
            10,
        )

        FeedTab.USER_NORMAL -> viewModel.repository.loadUserNormalFeed(
            userId,
            pageNumber,
            10,
        )
    }

    private suspend fun applyResult(result: Resource.Success<FeedDiscoverPage>) {
        // A result for a tab, or a user, that the view model no longer shows is dropped, leaving
        // page, loading and the list unchanged.
        if (tab != viewModel.feedScope) return
        if (tab == FeedTab.USER_NORMAL && userId != viewModel.targetUserId) return
        val page = result.data
        viewModel.loading = page.hasMore
        // The next request asks for the following page: loading page 3 sets page to 4.
        viewModel.page = pageNumber + 1
        applyFavoriteOverrides(
            list = viewModel.resolveMediaUrls(page.items),
            hasMore = page.hasMore,
        )
    }

    private fun applyError(result: Resource.Error) {
        if (tab != viewModel.feedScope) return
        if (tab == FeedTab.USER_NORMAL && userId != viewModel.targetUserId) return
        // A null or blank message becomes null, so errorToast is cleared instead of showing empty
        // text.
        val message = result.msg?.takeIf { it.isNotBlank() }
        // If another writer changes itemsState between the read and compareAndSet, the loop
        // rebuilds the copy from the new value and tries again.
        do {
            val current = viewModel.itemsState.value
            // A failed load-more keeps the current moments and flags loadMoreFailed; a failed
            // first page also keeps them, sets initialLoaded and clears loadMoreFailed.
            val updated = if (loadMore) {
                current.copy(loadMoreFailed = true, errorToast = message)
            } else {
                current.copy(initialLoaded = true, loadMoreFailed = false, errorToast = message)
            }
        } while (!viewModel.itemsState.compareAndSet(current, updated))
    }

    private suspend fun applyFavoriteOverrides(list: List<FeedMomentListItem>, hasMore: Boolean) {
        // 记录服务端返回的已收藏动态，供后续页面同步收藏状态
        for (item in list) {
            val favorited = when (item) {
                is FeedMomentListItem.ImagePost -> item.favorited
                is FeedMomentListItem.VideoPost -> item.favorited
            }
            // Only favorited items with a positive id are recorded; this loop never removes or
            // unfavorites a cached entry.
            if (favorited && item.id > 0L) {
                val favoriteCount = when (item) {
                    is FeedMomentListItem.ImagePost -> item.favoriteCount
                    is FeedMomentListItem.VideoPost -> item.favoriteCount
                }
                // Overwrites any cached event for this id; a negative count is stored as 0.
                FavoriteCache.favorites[item.id] = FeedMomentFavoriteSyncEvent(
                    feedId = item.id,
                    favorited = true,
                    favoriteCount = favoriteCount.coerceAtLeast(0),
                )
            }
        }
        var enriched = list
        val likes = FeedMomentLikeSyncKt.likeEvents
        if (likes.isNotEmpty() && enriched.isNotEmpty()) {
            enriched = enriched.map { item ->
                val liked = likes[item.id]
                if (liked == null) {
                    item
                } else {
                    when (item) {
                        is FeedMomentListItem.ImagePost -> item.copy(
                            likeCount = liked.likeCount,
                            liked = liked.liked,
                        )

                        is FeedMomentListItem.VideoPost -> item.copy(
                            likeCount = liked.likeCount,
                            liked = liked.liked,
                        )
                    }
                }
            }
        }
        // Runs after the like step and before the favorite step, so cached favorite fields are
        // applied last.
        enriched = FeedItemOverrides.applyMomentOverrides(enriched)
        val favorites = FavoriteCache.favorites
        // Example: the server sends feed 42 unfavorited with count 4, but the cache holds it
        // favorited with count 5; the item ends up favorited with 5.
        if (favorites.isNotEmpty() && enriched.isNotEmpty()) {
            enriched = enriched.map { item ->
                val favorite = favorites[item.id] ?: return@map item
                when (item) {
                    is FeedMomentListItem.ImagePost -> item.copy(
                        favoriteCount = favorite.favoriteCount,
                        favorited = favorite.favorited,
                    )

                    is FeedMomentListItem.VideoPost -> item.copy(
                        favoriteCount = favorite.favoriteCount,
                        favorited = favorite.favorited,
                    )
                }
            }
        }
        // Same compareAndSet retry. Loading more puts the new items after the current moments;
        // otherwise the list is replaced.
        do {
            val current = viewModel.itemsState.value
            val updated = if (loadMore) {
                // Appended items are not checked against ids already in the list.
                current.copy(
                    moments = current.moments + enriched,
                    initialLoaded = true,
                    hasMore = hasMore,
                    loadMoreFailed = false,
                    errorToast = null,
                )
            } else {
                current.copy(
                    moments = enriched,
                    initialLoaded = true,
                    hasMore = hasMore,
                    loadMoreFailed = false,
                    errorToast = null,
                )
            }
        } while (!viewModel.itemsState.compareAndSet(current, updated))
    }
}
