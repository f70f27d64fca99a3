/*
 * Sends a batch invite for the given users and reports the outcome on labelEvents: true after
 * success, false after an error, and nothing for any other result.
 */
package app.privatespace.group

import app.im.group.CreateGroupChatUiState
import app.im.state.GroupApplyFetcher
import com.ixrivel.core.model.Resource

internal suspend fun PrivateSpaceGroupViewModel.batchInviteMembersAction(
    groupId: Long,
    uiState: CreateGroupChatUiState,
    userIds: List<Long>,
) {
    when (val r = privateSpaceRepository.batchInviteGroupMembers(groupId, userIds)) {
        is Resource.Success -> {
            val roomGroupId = uiState.groupId
            // The join-apply step and the group list refresh run only for a positive group id in
            // uiState, but the success event fires even when it is 0.
            if (roomGroupId > 0L) {
                GroupApplyFetcher.processJoinApplies(friendRepository, roomGroupId, userIds)
                friendRepository.fetchGroupList()
            }
            labelEvents.emit(true)
        }
        is Resource.Error -> {
            val msg = r.msg?.trim().orEmpty().ifEmpty { appContext.getString(R.string.changjian_string_f7768) }
            showToast(msg)
            labelEvents.emit(false)
        }
        else -> Unit
    }
}
