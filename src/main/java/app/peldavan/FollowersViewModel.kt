/*
 * Loads the paged list of new followers from the repository and exposes it to the screen as one
 * state flow. The loading flag lets only one load run at a time, starting from nextPage or from
 * page 1. reset either clears the list or marks a pull refresh, then reloads page 1. Bumping
 * loadGeneration makes any earlier request drop its result. updateFollowState patches one user's
 * rows after a follow or unfollow.
 */
package app.peldavan

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.notification.follower.PeldaVanRepository
import feed.interaction.ImMainSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FollowersViewModel(
    val repository: PeldaVanRepository,
    val feedInteractionService: ImMainSettings,
) : BaseViewModel() {

    private val stateFlow = MutableStateFlow(
        FeedNewFollowersUiState(
            list = emptyList(),
            firstScreenSettled = false,
            hasMore = false,
            isPullRefreshing = false,
            loadMoreFailed = false,
            errorToast = null,
        ),
    )
    /**
     * The screen also writes it, to drop the refresh indicator when a pull comes during a load.
     */
    val uiState = stateFlow

    /**
     * Page to request on the next load-more; after each successful load it is set to one past the
     * page just loaded.
     */
    private var nextPage = 1
    var hasMore = false
        private set
    var loading = false
        private set
    /**
     * Incremented only when reset clears the list, so a load started earlier sees a different
     * value and discards its result.
     */
    private var loadGeneration = 0

    /**
     * Every row with the matching userId gets the new flag, and all other rows are kept unchanged.
     */
    fun updateFollowState(
        userId: Long,
        followed: Boolean,
    ) {
        stateFlow.update { state ->
            state.copy(
                list = state.list.map { item ->
                    if (item.userId == userId) {
                        item.copy(isFollowed = followed)
                    } else {
                        item
                    }
                },
            )
        }
    }

    /**
     * 拉取新关注者列表：
     * - loadMore：拉取下一页，与当前列表拼接。
     * - !loadMore：从 page 1 拉取，替换当前列表。
     */
    fun loadNewFollowers(loadMore: Boolean) {
        if (loading) return
        loading = true
        val targetPage = if (loadMore) nextPage else 1
        // Captured before the request so the later check can tell whether a clearing reset
        // happened in between.
        val generation = loadGeneration
        launchSilent {
            val result = repository.loadNewFollowers(pageNum = targetPage)
            // A stale result returns without clearing loading, because reset already cleared it
            // and the newer load now owns that flag.
            if (generation != loadGeneration) return@launchSilent
            when (result) {
                is Resource.Success -> {
                    val data = result.data
                    hasMore = data.hasMore
                    // For example, loading page 1 leaves nextPage at 2, whether or not the call
                    // was a load-more.
                    nextPage = targetPage + 1
                    stateFlow.update { state ->
                        val list = if (loadMore) {
                            state.list + data.items
                        } else {
                            data.items
                        }
                        state.copy(
                            list = list,
                            firstScreenSettled = true,
                            hasMore = data.hasMore,
                            isPullRefreshing = false,
                            loadMoreFailed = false,
                            errorToast = null,
                        )
                    }
                }

                is Resource.Error -> {
                    stateFlow.update { state ->
                        state.copy(
                            firstScreenSettled = if (loadMore) state.firstScreenSettled else true,
                            isPullRefreshing = false,
                            loadMoreFailed = loadMore,
                            errorToast = result.msg?.takeIf { it.isNotBlank() },
                        )
                    }
                }

                Resource.Loading -> Unit
            }
            loading = false
        }
    }

    // clearList：清空列表与状态后从第一页重新拉取；
    //  isPullRefresh：保留已展示的条目，仅标记为下拉刷新中。
    fun reset(
        clearList: Boolean,
        isPullRefresh: Boolean,
    ) {
        nextPage = 1
        hasMore = false
        if (clearList) {
            loadGeneration++
            loading = false
            stateFlow.value = FeedNewFollowersUiState(
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                isPullRefreshing = false,
                loadMoreFailed = false,
                errorToast = null,
            )
        } else if (isPullRefresh) {
            stateFlow.update { state ->
                state.copy(
                    isPullRefreshing = true,
                    loadMoreFailed = false,
                    errorToast = null,
                )
            }
        }
        // Unless the list was cleared, a running load makes the loading guard skip this reload.
        loadNewFollowers(false)
    }
}
