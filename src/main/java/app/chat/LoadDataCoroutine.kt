/*
 * Loads the share chat list for the pending requests into the recent, contacts and groups lists.
 * On error it clears all three lists and shows a toast. In every case it then updates the UI state
 * and refreshes the items.
 */
package app.chat

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun ChatForwardPickViewModel.loadDataCoroutine() {
        when (val res = shareChatListRepository.buildShareChatList(pendingRequests)) {
            is Resource.Success -> {
                val lists = res.data
                // A null data payload leaves each list empty rather than null.
                recentConversations.value = lists?.recentTargets as List<ChatForwardTarget>? ?: emptyList()
                contactsList.value = lists?.contactTargets as List<ChatForwardTarget>? ?: emptyList()
                groupsList.value = lists?.groupTargets as List<ChatForwardTarget>? ?: emptyList()
            }
            is Resource.Error -> {
                recentConversations.value = emptyList()
                contactsList.value = emptyList()
                groupsList.value = emptyList()
                // A blank or missing message falls back to the default load-failed string.
                showToast(res.msg?.trim()?.ifEmpty { appContext.getString(R.string.chat_forward_load_failed) }
                    ?: appContext.getString(R.string.chat_forward_load_failed))
            }
            is Resource.Loading -> Unit
        }
        stateFlow.update { ChatForwardPickUiState.`copy$default`(it, false, null, null, null, null, true, false, 95) }
        refreshItems()
    }
