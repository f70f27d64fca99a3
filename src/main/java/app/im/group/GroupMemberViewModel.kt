/*
 * Pages through a group's member change records, filtered by tab, and publishes everything through
 * one state flow. refresh and setFilter reset paging and call launchMemberPageLoad, which picks
 * the page and the type code and hands the fetch to launchSilent. loadInProgress and boundGroupId
 * gate every load.
 */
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
            GroupMemberChangeRecordsUiState(
                emptyList<Any>(),
                MemberFilter.ALL,
                false,
                false,
                false,
                false,
                null,
                null,
            ),
        )
    val state: StateFlow<GroupMemberChangeRecordsUiState> = _state.asStateFlow()

    var pageIndex = 1
    var boundGroupId = 0L
    var loadInProgress = false
    var noMoreData = false

    fun refresh(showSkeleton: Boolean, isPullRefresh: Boolean) {
        pageIndex = 1
        noMoreData = false
        if (showSkeleton) {
            _state.update {
                GroupMemberChangeRecordsUiState.copy(it, emptyList<Any>(), null, false, false, false, false, null, null, 2)
            }
        } else if (isPullRefresh) {
            _state.update {
                GroupMemberChangeRecordsUiState.copy(it, null, null, false, false, true, false, null, null, 15)
            }
        }
        launchMemberPageLoad(loadMore = false)
    }

    fun launchMemberPageLoad(loadMore: Boolean) {
        // Skips the load while another one runs or before a group is bound. A refresh that arrives
        // then resets paging but starts no request.
        if (loadInProgress || boundGroupId <= 0L) return
        loadInProgress = true
        // A load-more requests pageIndex as it stands, while a fresh load always requests page 1.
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
            block = { loadMemberChangeRecordsPage(groupType, pageToLoad, loadMore) },
        )
    }

    fun setFilter(value: MemberFilter) {
        // Re-selecting the current tab does nothing, so it triggers no reload.
        if (_state.value.selectedTab == value) return
        _state.update { GroupMemberChangeRecordsUiState.copy(it, null, value, false, false, false, false, null, null, 253) }
        // The skeleton refresh clears the list before it loads the new tab's records from page 1.
        refresh(showSkeleton = true, isPullRefresh = false)
    }
}
