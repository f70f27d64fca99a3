/*
 * Keeps one user's liked-content grid as paged state. The public entry points check the target
 * user and the in-flight flag, then reload or fetchPage starts one request at a time. Each result
 * is checked against requestGeneration. Its cover URLs are signed through the resolver, and its
 * items are mapped to grid items and written into ui. A reload asked for during a request is
 * queued in reloadWhenIdle and starts once that request ends, and the Mine page completion signal
 * goes out through events.
 */
package com.ixrivel.feature.user.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedUserLikedGridItem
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
 * 「喜欢」双列列表：按 `pageNum` 分页拉取目标用户点赞过的内容，封面地址经 [SignedUrlResolver] 换成可访问的链接。
 */
class MineLikeViewModel(
    private val repository: FeedMomentRepository,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {
    private val _ui = MutableStateFlow(MineLikeUiState())
    val ui: StateFlow<MineLikeUiState> = _ui.asStateFlow()

    /**
     * With no replay, an event emitted while no collector is active is not delivered later. The
     * one extra buffer slot lets emit return without waiting for a slow collector.
     */
    private val _events = MutableSharedFlow<MineLikeUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MineLikeUiEvent> = _events.asSharedFlow()

    /**
     * A value of 0 or less means no user yet, and every load path returns early until a positive
     * id is set.
     */
    private var targetUserId: Long = 0L
    /**
     * This 1-based page is requested by the next load-more. After page 3 succeeds it becomes 4,
     * and a failed load-more leaves it unchanged, so a retry asks for the same page.
     */
    private var nextPageNum = 1
    private var hasMore = false
    /**
     * Set in fetchPage and cleared only when a current-generation request finishes or when the
     * user changes.
     */
    private var inFlight = false
    private var reloadWhenIdle = false

    // Bumped when the target user changes, so results of requests for the previous user are ignored.
    private var requestGeneration = 0

    /**
     * 由 [refreshForMinePage] 置位：首屏刷新完成（或 [targetUserId]≤0 时立即）后
     * 发出 [MineLikeUiEvent.MinePageRefreshComplete]。
     */
    private var notifyMineOnComplete: Boolean = false

    /** 切换目标用户并重置分页与 UI 状态；与当前用户相同则忽略。 */
    fun setTargetUserId(userId: Long) {
        if (targetUserId == userId) return
        targetUserId = userId
        // A running request for the old user now fails its generation checks and returns before
        // clearing inFlight, so inFlight must be cleared here or no later load could start.
        requestGeneration++
        inFlight = false
        reloadWhenIdle = false
        nextPageNum = 1
        hasMore = false
        _ui.value = MineLikeUiState()
    }

    /** 首屏：若已在拉取或尚无 targetUserId 则忽略。 */
    fun loadFirst() {
        if (targetUserId <= 0L) return
        if (inFlight) return
        reload(resetList = true)
    }

    /** 下拉刷新：若已在拉取或尚无 targetUserId 则忽略。 */
    fun refresh() {
        if (targetUserId <= 0L) return
        if (inFlight) return
        reload(resetList = true)
    }

    /** 加载下一页；拉取中、没有更多或尚无 targetUserId 时忽略。 */
    fun loadMore() {
        if (inFlight) return
        if (!hasMore) return
        // The hasMore checked here is the field set from the last successful page, not the copy in
        // ui.
        if (targetUserId <= 0L) return
        fetchPage(isLoadMore = true)
    }

    /**
     * 强制重拉首屏，完成后发出 [MineLikeUiEvent.MinePageRefreshComplete]；
     * 若正在拉取，则在本次拉取结束后再重拉。
     */
    fun refreshForMinePage() {
        // This is set before any check so that, when a request is already running, the event is
        // sent after the queued reload's first page ends, on success or error.
        notifyMineOnComplete = true
        if (targetUserId <= 0L) {
            emitMinePageRefreshComplete()
            return
        }
        requestReload(resetList = true)
    }

    private fun emitMinePageRefreshComplete() {
        viewModelScope.launch {
            _events.emit(MineLikeUiEvent.MinePageRefreshComplete)
        }
    }

    fun emptyMessageRes(): Int = R.string.pref_error_feed_retry_custom

    private fun requestReload(resetList: Boolean) {
        if (inFlight) {
            reloadWhenIdle = true
            return
        }
        reload(resetList)
    }

    private fun reload(resetList: Boolean) {
        // Paging restarts at page 1 whether or not the visible list is cleared.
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

    private fun fetchPage(isLoadMore: Boolean) {
        if (inFlight) return
        inFlight = true
        val pageNumToLoad =
            if (isLoadMore) {
                nextPageNum
            } else {
                1
            }
        val generation = requestGeneration
        launchSilent {
            when (val r = repository.loadUserLikedFeed(targetUserId, pageNumToLoad, 10)) {
                is Resource.Loading -> { }
                is Resource.Success -> {
                    // This check comes before hasMore and nextPageNum change, so a stale page
                    // cannot move the paging of the new user.
                    if (generation != requestGeneration) return@launchSilent
                    val page = r.data
                    hasMore = page.hasMore
                    nextPageNum = pageNumToLoad + 1
                    val resolved = resolveLikedGridMedia(page.items)
                    val mapped = resolved.map { it.toMineVideoGridItem() }
                    // This is checked again because resolving covers suspends, and the target user
                    // may change in the meantime.
                    if (generation != requestGeneration) return@launchSilent
                    _ui.update {
                        // A first page replaces the list and a later page is appended, so 10 items
                        // plus 10 gives 20.
                        val merged = if (isLoadMore) it.list + mapped else mapped
                        it.copy(
                            firstScreenSettled = true,
                            list = merged,
                            hasMore = page.hasMore,
                            loadMoreFailed = false,
                            errorToast = null,
                        )
                    }
                }
                is Resource.Error -> {
                    if (generation != requestGeneration) return@launchSilent
                    // Blank messages become null, so errorToast is non-null only when there is
                    // text to show.
                    val message = r.msg?.takeIf { it.isNotBlank() }
                    _ui.update {
                        if (isLoadMore) {
                            // The loaded list stays as it was; only the load-more failure flag and
                            // the toast are set.
                            it.copy(loadMoreFailed = true, errorToast = message)
                        } else {
                            // A failed first screen still counts as settled and keeps whatever
                            // list the state held, which is empty after a resetting reload.
                            it.copy(
                                firstScreenSettled = true,
                                loadMoreFailed = false,
                                errorToast = message,
                            )
                        }
                    }
                }
            }
            if (generation != requestGeneration) return@launchSilent
            inFlight = false
            // A queued reload goes first. The Mine completion flag stays set and is handled when
            // that reload's fetch finishes.
            if (reloadWhenIdle) {
                reloadWhenIdle = false
                reload(resetList = true)
            } else if (!isLoadMore && notifyMineOnComplete) {
                notifyMineOnComplete = false
                emitMinePageRefreshComplete()
            }
        }
    }

    /** 清除上拉失败标记与失败提示文案。 */
    fun consumeErrorFeedback() {
        _ui.update { it.copy(loadMoreFailed = false, errorToast = null) }
    }

    /** 先批量解析非空封面地址，再逐条替换为解析后的链接。 */
    private suspend fun resolveLikedGridMedia(items: List<FeedUserLikedGridItem>): List<FeedUserLikedGridItem> {
        // Blank or missing covers are left out of the batch, and if none remain the resolver's
        // batch call is skipped.
        val coverUrls = items.mapNotNull { item -> item.coverUrl?.takeIf { it.isNotBlank() } }
        if (coverUrls.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(coverUrls)
        }
        // Every item still goes through resolveNullableUrl, including items with no cover, so list
        // order and size are kept.
        return items.map { it.copy(coverUrl = ossMediaResolver.resolveNullableUrl(it.coverUrl)) }
    }

    private fun FeedUserLikedGridItem.toMineVideoGridItem(): MineVideoGridItem =
        MineVideoGridItem(
            id = feedId,
            authorUserId = authorUserId,
            coverUrl = coverUrl,
            likeCount = likeCount,
            liked = liked,
            favorited = favorited,
            isYouvision = isYouvision,
        )
}
