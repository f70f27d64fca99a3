package app.im.group

import imgroup.MemberFilter
import android.content.Context
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupMemberViewModel(
    val appContext: Context,
    val repository: GroupRepository,
) : BaseViewModel() {
    val _state =
        MutableStateFlow(
            GroupMemberListState(
                list = emptyList(),
                selectedTab = MemberFilter.ALL,
                isLoading = false,
                hasMore = false,
                isPullRefreshing = false,
                loadMoreFailed = false,
                errorToast = null,
                fatalMessage = null,
            ),
        )
    val state: StateFlow<GroupMemberListState> = _state.asStateFlow()

    var pageIndex = 1
    var boundGroupId = 0L
    var loadInProgress = false
    var noMoreData = false

    /**
     * Paging is reset even when the load below is skipped because one is already running.
     */
    fun refresh(showSkeleton: Boolean, isPullRefresh: Boolean) {
        pageIndex = 1
        noMoreData = false
        // Skeleton refresh empties the list. Pull refresh keeps the list and only shows the
        // spinner.
        if (showSkeleton) {
            _state.update {
                it.copy(
                    isLoading = false,
                    list = emptyList(),
                    hasMore = false,
                    loadMoreFailed = false,
                    isPullRefreshing = false,
                    errorToast = null,
                    fatalMessage = null,
                )
            }
        } else if (isPullRefresh) {
            _state.update {
                it.copy(
                    isPullRefreshing = true,
                    loadMoreFailed = false,
                    errorToast = null,
                    fatalMessage = null,
                )
            }
        }
        launchMemberPageLoad(loadMore = false)
    }

    fun launchMemberPageLoad(loadMore: Boolean) {
        // Skips while a load runs or before a positive group id is bound. Nothing here clears
        // loadInProgress, so no later load starts until it is reset.
        if (loadInProgress || boundGroupId <= 0L) return
        loadInProgress = true
        // A non-load-more call always asks for page 1. Only load-more reads pageIndex.
        val pageToLoad = if (loadMore) pageIndex else 1
        // null means no member type filter
        val groupType =
            when (_state.value.selectedTab) {
                MemberFilter.ALL -> null
                MemberFilter.JOIN -> {
                    1
                }

                MemberFilter.LEAVE -> {
                    2
                }
            }
        launchSilent(
            block =
                MemberChangeRecordsPageLoader(
                    vm = this,
                    groupType = groupType,
                    pageToLoad = pageToLoad,
                    loadMore = loadMore,
                ),
        )
    }

    fun setFilter(value: MemberFilter) {
        // Reselecting the current tab does nothing, so no reload is triggered.
        if (_state.value.selectedTab == value) return
        _state.update { it.copy(selectedTab = value) }
        refresh(showSkeleton = true, isPullRefresh = false)
    }
}
