package addfriend.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun pendingRequestsLoader(panel: FriendListViewModel) {
    when (val textRef = panel.friendRepository.getFriendRequests()) {
        is Resource.Success -> {
            panel.uiState.update { prev ->
                prev.copy(
                    friendRequests = textRef.data.orEmpty().filter { item -> item.isPending == true },
                    isFriendLoading = false,
                    friendLoadFailed = false,
                )
            }
        }
        is Resource.Error -> {
            panel.uiState.update { prev ->
                prev.copy(
                    isFriendLoading = false,
                    friendLoadFailed = true,
                )
            }
            val msg = textRef.msg?.trim().orEmpty()
            panel.showToast(msg.ifEmpty { panel.appContext.getString(2131952694) })
        }
        Resource.Loading -> {}
    }
}
