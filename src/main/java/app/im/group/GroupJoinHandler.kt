/*
 * Handles a group join reached by scan. Members get the conversation synced and opened. Everyone
 * else has any stale local entry cleared, is stopped if invites are disallowed, and otherwise
 * calls joinGroup while joining is true.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun GroupChatViewModel.joinGroupFromScan(
    groupId: Long,
    contact: GroupScanUiState,
) {
    // 已在群内：同步会话并直接打开
    if (isFriendOf(groupId)) {
        stateFlow.update { it.copy(isAlreadyMember = true) }
        syncGroupConversation()
        emitOpenConversation(true)
        return
    }
    if (groupId > 0L) {
        // Only positive IDs are cleared; zero or negative IDs skip the repository call.
        friendRepository.removeLocalEntry(groupId)
    }
    stateFlow.update { it.copy(isAlreadyMember = false) }
    if (!stateFlow.value.inviteAllowed) {
        showToast(appContext.getString(R.string.im_public_space_group_chat_invite_disabled))
        return
    }
    stateFlow.update { it.copy(joining = true) }
    when (val result = friendRepository.joinGroup(groupId = groupId)) {
        is Resource.Success -> checkAndApply(groupId, contact.requiresAdminReview)
        is Resource.Error -> {
            // A blank or missing server message falls back to the localized join-failed text.
            val message = result.msg?.trim().orEmpty().ifEmpty {
                appContext.getString(R.string.im_public_space_group_chat_join_failed)
            }
            showToast(message)
        }
        Resource.Loading -> Unit
    }
    // Reset after success, error and Loading alike.
    stateFlow.update { it.copy(joining = false) }
}
