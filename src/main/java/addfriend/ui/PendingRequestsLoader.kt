/*
 * Loads friend requests into the panel's UI state and keeps only the pending ones. The friend
 * loading flag is cleared on both success and error.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun pendingRequestsLoader(panel: FriendListViewModel) {
    when (val textRef = panel.friendRepository.getFriendRequests()) {
        is Resource.Success -> {
            // A null list becomes empty, and a null isPending counts as not pending. The group
            // fields carry over unchanged.
            panel.uiState.update { prev ->
                FriendRequestUiState(prev.selectedTab, textRef.data.orEmpty().filter { item -> item.isPending == true }, prev.groupRequests, false, prev.groupLoading, false, prev.groupLoadFailed)
            }
        }
        is Resource.Error -> {
            // An error keeps the old friend list and sets the friend failure flag.
            panel.uiState.update { prev ->
                FriendRequestUiState(prev.selectedTab, prev.friendRequests, prev.groupRequests, false, prev.groupLoading, true, prev.groupLoadFailed)
            }
            val msg = textRef.msg?.trim().orEmpty()
            panel.showToast(msg.ifEmpty { panel.appContext.getString(2131952694) })
        }
        Resource.Loading -> {}
    }
}
