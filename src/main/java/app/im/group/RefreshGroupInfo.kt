/*
 * Rebuilds the group edit screen state. It first fetches remote group detail, falling back to the
 * locally stored group when that fails and the id is positive. It then loads the group members
 * without forcing a refresh and keeps only active ones. From the group data, the members and the
 * current user id it decides whether the user may edit. It then resolves the name and avatar from
 * several sources and writes one final GroupInfoUiState.
 */
package app.im.group

import app.util3.CurrentUserHolder
import app.util3.GroupPermissions
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun refreshGroupInfo(viewModel: GroupInfoEditViewModel, groupId: Long, fallbackName: String) {
    viewModel.uiStateFlow.update { GroupInfoUiState.`copy$default`(it, 0L, null, null, null, false, true, 31) }
    val remoteGroup = (viewModel.friendRepository.getGroupDetail(groupId) as? Resource.Success)?.data
    val groupData =
        remoteGroup ?: if (groupId > 0L) {
            viewModel.friendRepository.getGroup(groupId)
        } else {
            null
        }
    val membersResource = viewModel.friendRepository.loadGroupMembers(groupId = groupId, forceRefresh = false)
    val members =
        if (membersResource is Resource.Success) {
            // Inactive members are dropped before the admin check, and a failed member load counts
            // as no members.
            membersResource.data.orEmpty().filter { it.isActiveMember() }
        } else {
            emptyList()
        }
    val canEdit = GroupPermissions.isGroupAdmin(groupData, members, CurrentUserHolder.getUserId())
    // A non-blank viewModel.groupName wins; otherwise the first non-blank of remote, local and
    // fallbackName is used, each trimmed. For example, with groupName "", remote "  " and local "
    // Team ", the result is "Team".
    val resolvedName =
        viewModel.groupName.takeUnless { it.isBlank() }
            ?: remoteGroup?.groupName
                ?.trim()
                .orEmpty()
                .ifBlank { groupData?.groupName?.trim().orEmpty() }
                .ifBlank { fallbackName.trim() }
    val resolvedAvatar =
        viewModel.groupAvatarUrl.takeUnless { it.isBlank() }
            ?: remoteGroup?.groupAvatar
                ?.trim()
                .orEmpty()
                .ifBlank { groupData?.groupAvatar?.trim().orEmpty() }
                .ifBlank { viewModel.uiStateFlow.value.groupAvatar }
    viewModel.uiStateFlow.update {
        // The groupId is kept from the current state, and the signature comes only from groupData,
        // which is the remote detail whenever that succeeded.
        GroupInfoUiState(it.groupId, resolvedName, resolvedAvatar, groupData?.groupSignature.orEmpty(), canEdit, false)
    }
}
