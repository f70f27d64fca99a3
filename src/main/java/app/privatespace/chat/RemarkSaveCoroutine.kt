/*
 * Saves a friend's remark and nickname in a viewModelScope coroutine wrapped by the saving flag.
 * The label update must succeed before the friend cache is refreshed, and only when both succeed
 * is the conversation remark updated too.
 */
package app.privatespace.chat

import androidx.lifecycle.viewModelScope
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PrivateSpaceViewModel4.saveRemark(
    remark: String,
    request: RemarkUiState
) {
    viewModelScope.launch {
        stateFlow.update { RemarkUiState.copyWithSaving(it, true) }
        val cleanRemark = remark.trim()
        val cleanNickname = request.nickname.trim()
        val saveResource = privateSpaceRepository.updateFriendLabel(
            labelId = request.labelId,
            remark = cleanRemark,
            nickname = cleanNickname
        )
        val cacheUpdated = if (saveResource is Resource.Success ){
            friendRelationshipRepository.refreshFriend(cleanRemark, request.friendUserId, null, null)
        }else{
            false
        }
        if (saveResource is Resource.Success && cacheUpdated) {
            // Prefers the request's conversation ID; otherwise builds a P2P ID only when both user
            // IDs are positive, e.g. self 5 and friend 0 yields an empty ID and skips the update.
            val conversationId = request.conversationId.takeIf { it.isNotEmpty() }
                ?: AuthSession.getUserId().takeIf { it > 0L }
                    ?.let { selfUserId ->
                        request.friendUserId.takeIf { it > 0L }
                            ?.let {
                            ImConversationIds.buildP2p(selfUserId, it) }
                    }.orEmpty()
            if (conversationId.isNotEmpty()) {
                // runCatching discards a failure here, so the emitted result reflects only the
                // label save and the cache refresh.
                runCatching {
                    imService.updateConversationRemark(conversationId, cleanRemark, 1)
                }
            }
        }
        // Saving is cleared before the result is emitted, so observers reacting to the result
        // already see the non-saving state.
        stateFlow.update { RemarkUiState.copyWithSaving(it, false) }
        saveRequests.emit(saveResource is Resource.Success && cacheUpdated)
    }
}
