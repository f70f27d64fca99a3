/*
 * Loads group applications into the panel's UI state and keeps only the pending ones. The group
 * loading flag is cleared on both success and error.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun pendingGroupApplyLoader(panel: FriendListViewModel) {
    when (val textRef = panel.friendRepository.getGroupApplications(null, 1, 100)) {
        is Resource.Success -> {
            // Only entries where isPending is true are kept, so a null isPending counts as not
            // pending. A null list becomes empty, and the friend fields are copied unchanged.
            panel.uiState.update { prev ->
                FriendRequestUiState(prev.selectedTab, prev.friendRequests, textRef.data.orEmpty().filter { item -> item.isPending == true }, prev.friendLoading, false, prev.friendLoadFailed, false)
            }
        }
        is Resource.Error -> {
            // An error keeps the old group list and sets the group failure flag.
            panel.uiState.update { prev ->
                FriendRequestUiState(prev.selectedTab, prev.friendRequests, prev.groupRequests, prev.friendLoading, false, prev.friendLoadFailed, true)
            }
            val msg = textRef.msg?.trim().orEmpty()
            panel.showToast(msg.ifEmpty { panel.appContext.getString(2131952691) })
        }
        Resource.Loading -> {}
    }
}
