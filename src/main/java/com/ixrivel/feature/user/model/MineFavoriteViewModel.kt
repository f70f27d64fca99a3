/*
 * Loads a user's favorited videos page by page from the repository, signs their cover URLs and
 * publishes them as MineFavoriteUiState. Every public loader funnels into reload and fetchPage,
 * and inFlight allows only one request at a time. A refresh that arrives mid-request is queued in
 * reloadWhenIdle and run when the current request ends. setTargetUserId bumps requestGeneration,
 * so results of requests made for an earlier user are dropped. Loaders do nothing until a positive
 * user id is set.
 */
package com.ixrivel.feature.user.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.data.model.FeedUserFavoritedGridItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.oss.SignedUrlResolver

/**
 * 【我的】收藏 Tab 的视频卡片列表，数据来自 [FeedMomentRepository.loadUserFavoritedFeed]。
 */
class MineFavoriteViewModel(
    private val repository: FeedMomentRepository,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MineFavoriteUiState())
    val ui: StateFlow<MineFavoriteUiState> = _ui.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the one-slot buffer keeps
     * emit from suspending on a slow collector.
     */
    private val _events = MutableSharedFlow<MineFavoriteUiEvent>(extraBufferCapacity = 1)
    val events = _events.asSharedFlow()

    /**
     * Zero or negative means no user; every loader except refreshForMinePage returns early in that
     * case.
     */
    private var targetUserId = 0L
    /**
     * After pages 1 and 2 have loaded this is 3; reload resets it to 1.
     */
    private var nextPageNum = 1
    /**
     * Gates loadMore and is read separately from the copy kept in ui.
     */
    private var hasMore = false
    /**
     * Set when fetchPage starts and cleared only when that request finishes for the current
     * generation.
     */
    private var inFlight = false

    // Bumped when the target user changes, so results of requests for the previous user are ignored.
    private var requestGeneration = 0

    // 请求进行中时收到的刷新，待当前请求结束后再执行
    private var reloadWhenIdle = false

    /**
     * Set by refreshForMinePage and cleared once a page-one fetch ends with no reload queued.
     */
    private var notifyMineOnComplete = false

    private fun emitMinePageRefreshComplete() {
        viewModelScope.launch {
            _events.emit(MineFavoriteUiEvent.MinePageRefreshComplete)
        }
    }

    private fun toMineVideoGridItem(item: FeedUserFavoritedGridItem): MineVideoGridItem =
        MineVideoGridItem(
            id = item.feedId,
            authorUserId = item.authorUserId,
            coverUrl = item.coverUrl,
            likeCount = item.likeCount,
            liked = item.liked,
            favorited = item.favorited,
            isYouvision = item.isYouvision,
        )

    /**
     * Signs all non-blank covers in one batch before resolving each item; null or blank covers are
     * still passed to resolveNullableUrl.
     */
    private suspend fun resolveFavoritedGridMedia(
        items: List<FeedUserFavoritedGridItem>,
    ): List<FeedUserFavoritedGridItem> {
        val urls = items.mapNotNull { it.coverUrl?.takeIf { url -> url.isNotBlank() } }
        if (urls.isNotEmpty()) ossMediaResolver.ensureSignedUrls(urls)
        return items.map { item ->
            item.copy(
                coverUrl = ossMediaResolver.resolveNullableUrl(item.coverUrl),
            )
        }
    }

    fun consumeErrorFeedback() {
        _ui.update { it.copy(errorToast = null, loadMoreFailed = false) }
    }

    private fun fetchPage(isLoadMore: Boolean) {
        if (inFlight) return
        inFlight = true
        // Load more asks for nextPageNum, while a refresh always asks for page 1.
        val requestPage = if (isLoadMore) nextPageNum else 1
        // Captured now so the check after the network call can tell whether the user changed while
        // it was running.
        val generation = requestGeneration
        launchSilent {
            when (
                val res = repository.loadUserFavoritedFeed(
                    targetUserId = targetUserId,
                    pageNum = requestPage,
                    pageSize = 10,
                )
            ) {
                is Resource.Success -> {
                    // Checked again after the next suspending step, because resolving media can
                    // also outlast a user switch.
                    if (generation != requestGeneration) return@launchSilent
                    hasMore = res.data.hasMore
                    // Derived from the page requested rather than by incrementing, so a page-one
                    // success always leaves 2.
                    nextPageNum = requestPage + 1
                    val batch = resolveFavoritedGridMedia(res.data.items).map { item ->
                        toMineVideoGridItem(item)
                    }
                    if (generation != requestGeneration) return@launchSilent
                    // Load more appends the batch; a page-one result replaces the whole list.
                    _ui.update { st ->
                        st.copy(
                            list = if (isLoadMore) st.list + batch else batch,
                            hasMore = res.data.hasMore,
                            firstScreenSettled = true,
                            loadMoreFailed = false,
                            errorToast = null,
                        )
                    }
                }

                is Resource.Error -> {
                    if (generation != requestGeneration) return@launchSilent
                    // A blank message becomes null so no empty toast is shown.
                    val msg = res.msg?.takeIf { it.isNotBlank() }
                    // A failed load more keeps the list and its settled flag; a failed first page
                    // is still marked settled, so the first screen stops waiting.
                    _ui.update {
                        it.copy(
                            loadMoreFailed = isLoadMore,
                            errorToast = msg,
                            firstScreenSettled = if (isLoadMore) it.firstScreenSettled else true,
                        )
                    }
                }

                // Loading changes nothing and falls through, so inFlight is still released.
                Resource.Loading -> {
                }
            }
            // A stale request leaves inFlight and the queued reload to the new user's requests.
            if (generation != requestGeneration) return@launchSilent
            inFlight = false
            // A queued reload runs first and keeps notifyMineOnComplete set, so the event fires
            // only after that later page-one fetch ends.
            if (reloadWhenIdle) {
                reloadWhenIdle = false
                reload(resetList = true)
            } else if (!isLoadMore && notifyMineOnComplete) {
                notifyMineOnComplete = false
                emitMinePageRefreshComplete()
            }
        }
    }

    private fun reload(resetList: Boolean) {
        nextPageNum = 1
        hasMore = false
        if (resetList) {
            _ui.update {
                it.copy(
                    firstScreenSettled = false,
                    list = emptyList(),
                    hasMore = false,
                    loadMoreFailed = false,
                    errorToast = null,
                )
            }
        }
        fetchPage(isLoadMore = false)
    }

    /**
     * If a request is running, only one follow-up reload is remembered, however many arrive.
     */
    private fun requestReload(resetList: Boolean) {
        if (inFlight) {
            reloadWhenIdle = true
        } else {
            reload(resetList)
        }
    }

    /** 切换到指定用户的收藏（相当于切换账号） */
    fun setTargetUserId(userId: Long) {
        // Passing the same id again does nothing and keeps the current list.
        if (targetUserId == userId) return
        targetUserId = userId
        requestGeneration++
        inFlight = false
        reloadWhenIdle = false
        nextPageNum = 1
        hasMore = false
        // Clears the grid at once; the next loadFirst fetches the new user's first page.
        _ui.value = MineFavoriteUiState()
    }

    /** 首次进入 Tab，或 targetUserId 从 0 变为有效值后拉取第一页 */
    fun loadFirst() {
        if (targetUserId <= 0L || inFlight) return
        reload(resetList = true)
    }

    fun loadMore() {
        // Ignored while any request runs, so a load more made during a refresh is dropped, not
        // queued.
        if (inFlight || !hasMore || targetUserId <= 0L) return
        fetchPage(isLoadMore = true)
    }

    /** 重新拉第一页 */
    fun refresh() {
        if (targetUserId <= 0L || inFlight) return
        reload(resetList = true)
    }

    /** 【我的】页刷新收藏 Tab */
    fun refreshForMinePage() {
        notifyMineOnComplete = true
        // With no user, the Mine page is told at once so its refresh indicator can finish.
        if (targetUserId <= 0L) {
            emitMinePageRefreshComplete()
            return
        }
        requestReload(resetList = true)
    }
}
