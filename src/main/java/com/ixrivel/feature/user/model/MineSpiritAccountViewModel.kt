/*
 * Pages one user's Youvision grid into a single StateFlow of list, pagination and error state for
 * the mine page's inspiration tab, plus a one-shot event flow. Callers set the user with
 * setTargetUserId and then call loadFirst, refresh, loadMore or refreshForMinePage. Each of those
 * ends in fetchPage, where the inFlight flag stops a second fetch from starting while one is
 * pending. A user change bumps fetchGeneration so late results for the old user are dropped. A
 * reload that refreshForMinePage asks for during a fetch is queued and run when that fetch
 * finishes.
 */
package com.ixrivel.feature.user.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedYouvisionGridItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.oss.SignedUrlResolver

/**
 * 「我的」灵感：按 [targetUserId] 分页拉取用户的 Youvision 网格，用 [MineSpiritAccountUiState] 单页状态。
 */
class MineSpiritAccountViewModel(
    private val repository: FeedMomentRepository,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    private companion object {
        /**
         * Sent with every request; nextPageNum moves one page per successful fetch, not by item
         * count.
         */
        const val PAGE_SIZE = 10
    }

    private val _ui = MutableStateFlow(MineSpiritAccountUiState())
    val ui: StateFlow<MineSpiritAccountUiState> = _ui.asStateFlow()

    /**
     * The one-slot buffer lets a single event be emitted without suspending on a slow collector.
     */
    private val _events = MutableSharedFlow<MineSpiritAccountUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MineSpiritAccountUiEvent> = _events.asSharedFlow()

    /**
     * Zero means no user; every public loader returns early while this is zero or negative.
     */
    private var targetUserId: Long = 0L
    private var nextPageNum: Int = 1
    private var hasMore: Boolean = false
    private var inFlight: Boolean = false
    /**
     * Set only by requestReload; the finishing fetch then runs a full reset reload.
     */
    private var reloadWhenIdle: Boolean = false
    private var notifyMineOnComplete: Boolean = false
    /**
     * fetchPage snapshots this and compares it after each suspension point.
     */
    private var fetchGeneration: Int = 0

    private suspend fun resolveYouvisionGridMedia(
        items: List<FeedYouvisionGridItem>,
    ): List<FeedYouvisionGridItem> {
        // Only non-blank covers are signed in one batch; the map below still resolves every item,
        // including null covers.
        val urls: List<String> = items.mapNotNull { item -> item.coverUrl?.takeIf { it.isNotBlank() } }
        if (urls.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(urls)
        }
        return items.map { item -> item.copy(coverUrl = ossMediaResolver.resolveNullableUrl(item.coverUrl)) }
    }

    private fun emitMinePageRefreshComplete() {
        viewModelScope.launch {
            _events.emit(MineSpiritAccountUiEvent.MinePageRefreshComplete)
        }
    }

    private fun fetchPage(isLoadMore: Boolean) {
        if (inFlight) return
        inFlight = true
        // After pages 1 and 2 succeed, nextPageNum is 3, so loadMore asks for page 3; any reload
        // asks for page 1.
        val requestPage: Int = if (isLoadMore) nextPageNum else 1
        val generation: Int = fetchGeneration
        launchSilent {
            val r = repository.loadUserYouvisionFeed(targetUserId, requestPage, PAGE_SIZE)
            // A fetch started for a previous target user is dropped without touching state.
            if (generation != fetchGeneration) return@launchSilent
            when (r) {
                is Resource.Success -> {
                    val page = r.data
                    val resolvedItems = resolveYouvisionGridMedia(page.items)
                    // Checked again because media resolution also suspends, and the user can
                    // change during it.
                    if (generation != fetchGeneration) return@launchSilent
                    hasMore = page.hasMore
                    // Derived from requestPage, so a retried load-more after a failure asks for
                    // the same page again.
                    nextPageNum = requestPage + 1
                    val mapped: List<MineVideoGridItem> = resolvedItems.map { it.toMineVideoGridItem() }
                    _ui.update { cur ->
                        cur.copy(
                            list = if (isLoadMore) cur.list + mapped else mapped,
                            firstScreenSettled = true,
                            hasMore = page.hasMore,
                            loadMoreFailed = false,
                            errorToast = null,
                        )
                    }
                }
                is Resource.Error -> {
                    // A blank message becomes null, so errorToast is set only for real text.
                    val msg = r.msg?.takeIf { it.isNotBlank() }
                    _ui.update { cur ->
                        if (isLoadMore) {
                            // List and the private hasMore stay as they were, so loadMore can
                            // retry the same page.
                            cur.copy(loadMoreFailed = true, errorToast = msg)
                        } else {
                            // The first screen counts as settled even on failure; the list stays
                            // as it was before the fetch.
                            cur.copy(firstScreenSettled = true, loadMoreFailed = false, errorToast = msg)
                        }
                    }
                }
                // Loading changes nothing, but inFlight is still released below.
                Resource.Loading -> Unit
            }
            inFlight = false
            // A queued reload takes priority; notifyMineOnComplete stays set, so the reload's own
            // first-page completion emits the event.
            when {
                reloadWhenIdle -> {
                    reloadWhenIdle = false
                    reload(resetList = true)
                }
                !isLoadMore && notifyMineOnComplete -> {
                    notifyMineOnComplete = false
                    emitMinePageRefreshComplete()
                }
            }
        }
    }

    private fun reload(resetList: Boolean) {
        nextPageNum = 1
        hasMore = false
        if (resetList) {
            _ui.update {
                it.copy(
                    list = emptyList(),
                    firstScreenSettled = false,
                    hasMore = false,
                    loadMoreFailed = false,
                    errorToast = null,
                )
            }
        }
        fetchPage(isLoadMore = false)
    }

    /**
     * Unlike loadFirst and refresh, which drop calls made during a fetch, this queues one.
     */
    private fun requestReload(resetList: Boolean): Unit {
        if (inFlight) {
            reloadWhenIdle = true
            return
        }
        reload(resetList = resetList)
    }

    /**
     * Positional mapping; the constant arguments fill positions the source item has no field for.
     */
    private fun FeedYouvisionGridItem.toMineVideoGridItem(): MineVideoGridItem =
        MineVideoGridItem(
            feedId,
            0L,
            0,
            coverUrl,
            title,
            dateLabel,
            likeCount,
            liked,
            false,
            playCount,
            true,
            productId,
            shopId,
            showcaseItemId,
        )

    /**
     * Does not fetch; callers follow with loadFirst. Clearing inFlight lets the new user's fetch
     * start at once even if the old request is still pending.
     */
    fun setTargetUserId(userId: Long) {
        if (targetUserId == userId) return
        targetUserId = userId
        fetchGeneration++
        inFlight = false
        reloadWhenIdle = false
        nextPageNum = 1
        hasMore = false
        _ui.value = MineSpiritAccountUiState()
    }

    fun loadFirst() {
        if (targetUserId <= 0L) return
        if (!inFlight) reload(resetList = true)
    }

    fun loadMore() {
        // Uses the private hasMore, which only a successful fetch sets to true.
        if (inFlight || !hasMore) return
        if (targetUserId <= 0L) return
        fetchPage(isLoadMore = true)
    }

    fun refresh() {
        if (targetUserId <= 0L) return
        if (!inFlight) reload(resetList = true)
    }

    fun refreshForMinePage() {
        notifyMineOnComplete = true
        // With no user, completion is signalled at once so the caller is not left waiting for a
        // fetch that never starts.
        if (targetUserId <= 0L) {
            emitMinePageRefreshComplete()
            return
        }
        requestReload(resetList = true)
    }

    /** 空列表提示文案资源 */
    fun emptyMessageRes(): Int = R.string.user_module_no_videos

    /** 消费错误提示后清空 */
    fun consumeErrorFeedback() {
        // Leaves list and pagination untouched.
        _ui.update { it.copy(loadMoreFailed = false, errorToast = null) }
    }
}
