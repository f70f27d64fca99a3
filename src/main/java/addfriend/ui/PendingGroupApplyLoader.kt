package addfriend.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun pendingGroupApplyLoader(panel: FriendListViewModel) {
    when (val textRef = panel.friendRepository.getFirstApplyPage()) {
        is Resource.Success -> {
            panel.uiState.update { prev ->
                prev.copy(
                    groupRequests = textRef.data.orEmpty().filter { item -> item.isPending == true },
                    isGroupLoading = false,
                    groupLoadFailed = false,
                )
            }
        }
        is Resource.Error -> {
            panel.uiState.update { prev ->
                prev.copy(
                    isGroupLoading = false,
                    groupLoadFailed = true,
                )
            }
            val msg = textRef.msg?.trim().orEmpty()
            panel.showToast(msg.ifEmpty { panel.appContext.getString(2131952691) })
        }
        Resource.Loading -> {}
    }
}
