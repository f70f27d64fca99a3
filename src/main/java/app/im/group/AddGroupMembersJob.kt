/*
 * Mutes each listed user in the group through the repository, then reports the outcome on the view
 * model's dialog channel: on success, the result of MutedMemberIntents.buildGroupMembers for the
 * group, these ids and uiState.allFriends; otherwise a failure toast plus an empty list. An empty
 * userIds list takes the success path.
 */
package app.im.group

import app.util3.MutedMemberIntents
import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

internal suspend fun AddGroupMembersJob(
    userIds: List<Long>,
    viewModel: GroupMemberSelectViewModel,
    groupId: Long,
    uiState: CreateGroupChatUiState
) {
    var addSuccess = true
    for (userId in userIds) {
        if (viewModel.friendRepository.setMemberMute(
                groupId = groupId,
                userId = userId,
                mute = true,
                reason = null
            ) !is Resource.Success
        ) {
            addSuccess = false
            // Users after the first non-Success result are not attempted, and users muted before
            // it stay muted.
            break
        }
    }
    if (addSuccess) {
        viewModel.dialogChannel.emit(
            MutedMemberIntents.buildGroupMembers(
                groupId,
                userIds,
                uiState.allFriends
            )
        )
    } else {
        viewModel.showToast(viewModel.appContext.getString(R.string.group_public_chat_invite_failed))
        viewModel.dialogChannel.emit(emptyList<Any?>())
    }
}
