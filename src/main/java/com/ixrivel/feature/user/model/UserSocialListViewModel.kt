/*
 * Drives a paged follower/following list: init fixes the tab, scope and target user and resets
 * state, then loadFirst, reloadFromSwipe and loadMore all lead into fetchPage, which requests one
 * page and merges it into the ui StateFlow. The page cursor, hasMore, inFlight and loadGeneration
 * are private state shared by these paths. inFlight allows one request at a time, and the
 * generation counter drops responses from requests started before the last argument change. follow
 * and unfollow call the social repository and, on success, patch matching rows' followStatus,
 * adjust the session follow count and report through the callback. init must run first, since
 * every load returns early while tab is null.
 */
package com.ixrivel.feature.user.model

import account.SocialListRepository
import account.SocialListRepositoryImpl
import app.profile.UserSocialRepository
import app.util3.AuthSession
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.data.SocialListScope
import com.ixrivel.feature.user.data.SocialListTab
import feed.discover.spirit.FollowStateHolder
import feed.discover.spirit.UnfollowedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 社交列表（粉丝/关注）ViewModel：
 * - **数据拉取**：[init]、[loadFirst]、[reloadFromSwipe]、[loadMore]，列表写入 `ui.list`。
 * - **关注状态更新**：[follow]、[unfollow] 调仓库成功后更新 `ui.list` 中对应项状态；
 *   加载失败的提示写入 `ui.errorMessage`，由 [consumeErrorFeedback] 清除。
 */
class UserSocialListViewModel(
    private val repository: SocialListRepository,
    private val userSocialRepository: UserSocialRepository,
) : BaseViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Only this class writes list state, through _ui; outside readers get the read-only ui view.
     */
    private val _ui = MutableStateFlow(UserSocialListUiState())
    val ui: StateFlow<UserSocialListUiState> = _ui.asStateFlow()

    private var tab: SocialListTab? = null
    private var scope: SocialListScope = SocialListScope.SELF
    private var targetUserId: Long = 0L
    /**
     * This is the 1-based page the next loadMore requests; after a successful page 2 it becomes 3.
     */
    private var nextPageNum: Int = 1
    private var hasMore: Boolean = false
    /**
     * It is set when fetchPage starts and cleared when that coroutine finishes or when init runs.
     */
    private var inFlight: Boolean = false
    /**
     * Each request captures this value, and init increments it, so a response carrying an older
     * value is discarded before it touches any state.
     */
    private var loadGeneration: Int = 0

    /** 初始化参数；参数变化时重置分页与 UI 状态 */
    fun init(tab: SocialListTab, scope: SocialListScope, targetUserId: Long) {
        // Calling again with the same arguments is a no-op, so the loaded list and paging are
        // kept.
        if (this.tab == tab && this.scope == scope && this.targetUserId == targetUserId) return
        this.tab = tab
        this.scope = scope
        // Negative ids are stored as 0.
        this.targetUserId = targetUserId.coerceAtLeast(0L)
        this.nextPageNum = 1
        this.hasMore = false
        // A fetch started for the previous arguments no longer writes state or blocks new loads.
        loadGeneration++
        inFlight = false
        _ui.value = UserSocialListUiState()
    }

    // region 空态文案
    /** 根据页签返回内置空态文案资源 */
    fun emptyMessageRes(): Int = when (tab) {
        SocialListTab.FANS -> 2131955736
        SocialListTab.FOLLOWING -> 2131955737
        // With no tab set, the following-tab message is used.
        null -> 2131955737
    }

    // endregion

    // region 事件分发
    fun loadFirst() {
        // This is ignored while any request is still running.
        if (tab == null || inFlight) return
        // 首屏加载：清空列表后拉取第一页
        reload(resetList = true, fromRefresh = false)
    }

    fun reloadFromSwipe() {
        // When a refresh can't start, the flag is still cleared so the pull-refresh indicator
        // stops.
        if (tab == null || inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        reload(resetList = false, fromRefresh = true)
    }
    // endregion

    // region 分页与数据加载
    /**
     * 加载下一页（仍有更多且当前无请求时）。
     */
    fun loadMore() {
        // hasMore is false after init or reload until a page succeeds, so loadMore does nothing
        // before the first page arrives.
        if (tab == null || inFlight || !hasMore) return
        fetchPage(isLoadMore = true)
    }
    // endregion

    /**
     * 关注指定用户；成功后更新列表中该用户的关注状态与关注数，结果通过 [onResult] 回调。
     */
    fun follow(userId: Long, onResult: (Boolean) -> Unit) {
        // Non-positive ids return without invoking onResult, and results other than Success or
        // Error also leave it uncalled.
        if (userId <= 0L) return
        launchSilent {
            when (val result = userSocialRepository.followUser(userId)) {
                is Resource.Success -> {
                    // 按 userId 更新列表中的关注状态
                    val mutualStatus = if (scope == SocialListScope.OTHER) 1 else 2
                    updateFollowStatus(userId, mutualStatus)
                    AuthSession.adjustFollowCount(1)
                    onResult(true)
                }
                is Resource.Error -> onResult(false)
                else -> {
                }
            }
        }
    }

    /**
     * 取消关注指定用户；成功后将列表中该用户的状态置为 0、更新关注数并广播取消关注事件，结果通过 [onResult] 回调。
     */
    fun unfollow(userId: Long, onResult: (Boolean) -> Unit) {
        if (userId <= 0L) return
        launchSilent {
            when (val result = userSocialRepository.unfollowUser(userId)) {
                is Resource.Success -> {
                    applyUnfollow(userId)
                    AuthSession.adjustFollowCount(-1)
                    if (userId > 0L) {
                        // The shared follow map and event let holders outside this list see the
                        // unfollow.
                        FollowStateHolder.followedAuthorIds[userId] = false
                        FollowStateHolder.followEvents.tryEmit(UnfollowedEvent(userId))
                    }
                    onResult(true)
                }
                is Resource.Error -> onResult(false)
                else -> {
                }
            }
        }
    }

    /** 消费提示信息：清除加载更多失败标记与错误提示 */
    fun consumeErrorFeedback() {
        _ui.update { it.copy(loadMoreFailed = false, errorToast = null) }
    }

    private fun fetchPage(isLoadMore: Boolean) {
        val currentTab = tab ?: return
        if (inFlight) return
        inFlight = true
        // Only load-more requests use the cursor; first loads and refreshes always ask for page 1.
        val requestPage = if (isLoadMore) nextPageNum else 1
        val generation = loadGeneration
        launchSilent {
            val result = (repository as SocialListRepositoryImpl).loadSocialList(currentTab, targetUserId, requestPage)
            // A stale response returns here without resetting inFlight; init has already cleared
            // it.
            if (generation != loadGeneration) return@launchSilent
            when (result) {
                is Resource.Success -> {
                    val pageData = result.data
                    hasMore = pageData.hasMore
                    // The cursor advances from the requested page, not from the old cursor value.
                    nextPageNum = requestPage + 1
                    _ui.update {
                        val newList = if (isLoadMore) {
                            // Pages are appended: for example, 20 loaded items plus a 20-item page
                            // give 40. First loads and refreshes replace the list instead.
                            it.list + pageData.items
                        } else {
                            pageData.items
                        }
                        it.copy(
                            list = newList,
                            firstScreenSettled = true,
                            hasMore = pageData.hasMore,
                            isPullRefreshing = false,
                            loadMoreFailed = false,
                            errorToast = null
                        )
                    }
                }
                is Resource.Error -> {
                    // A null or blank message becomes null, so no toast is set.
                    val msg = result.msg.takeIf { m -> !m.isNullOrBlank() }
                    if (isLoadMore) {
                        // A load-more failure keeps the existing list and sets loadMoreFailed
                        // until consumeErrorFeedback clears it.
                        _ui.update { it.copy(isPullRefreshing = false, loadMoreFailed = true, errorToast = msg) }
                    } else {
                        // A first-page failure still marks the first screen as settled, leaving
                        // the list as it was.
                        _ui.update { it.copy(firstScreenSettled = true, isPullRefreshing = false, loadMoreFailed = false, errorToast = msg) }
                    }
                }
                else -> {
                }
            }
            inFlight = false
        }
    }

    /** 重新加载第 1 页：resetList 时清空列表状态，否则 fromRefresh 时标记为刷新中。 */
    private fun reload(resetList: Boolean, fromRefresh: Boolean) {
        // The cursor is reset before fetching, so a later loadMore continues from page 2 after
        // this reload succeeds.
        nextPageNum = 1
        hasMore = false
        if (resetList) {
            _ui.update {
                // A first load clears the list immediately, while a swipe refresh keeps the old
                // rows until the new page replaces them.
                it.copy(list = emptyList(), firstScreenSettled = false, hasMore = false, isPullRefreshing = false, loadMoreFailed = false, errorToast = null)
            }
        } else if (fromRefresh) {
            _ui.update { it.copy(isPullRefreshing = true, loadMoreFailed = false, errorToast = null) }
        }
        fetchPage(isLoadMore = false)
    }

    /** 取消关注：将指定 userId 的 status 改为 0 */
    private fun applyUnfollow(userId: Long) {
        // Every row with this userId is changed; if no row matches, the list stays the same.
        _ui.update { state ->
            state.copy(
                list = state.list.map { item ->
                    if (item.userId == userId) {
                        item.copy(followStatus = 0)
                    } else {
                        item
                    }
                }
            )
        }
    }

    private fun updateFollowStatus(userId: Long, status: Int) {
        _ui.update { state ->
            state.copy(
                list = state.list.map { item ->
                    if (item.userId == userId) item.copy(followStatus = status) else item
                }
            )
        }
    }
}
