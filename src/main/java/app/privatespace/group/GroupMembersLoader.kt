/*
 * Loads a group's members into the members view model. It fetches the group only for a positive
 * groupId, then fetches the member list and keeps only active members. It decides admin rights for
 * the current user and splits members into owner/admin and regular Member lists. It then reapplies
 * the current search keyword. Any non-success result only replaces the UI state with a copy built
 * by copy$default.
 */
package app.privatespace.group

import app.groupapply.Member
import app.util3.AuthSession
import app.util3.GroupPermissions
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal class GroupMembersLoader(
    private val groupId: Long,
    private val state: PrivateSpaceGroupMembersViewModel,
    private val conversationId: Long,
) {
    suspend fun load() {
        val group = if (groupId > 0L) {
            state.friendRepository.getGroup(groupId)
        } else {
            null
        }
        when (val result = state.repository.fetchGroupMembers(conversationId)) {
            is Resource.Success -> {
                val allMembers = result.data.orEmpty().filter { it.isActiveMember() }
                // group is null when groupId is zero or negative, so admin status is decided from
                // the member list and user id alone.
                val canManage = GroupPermissions.isGroupAdmin(group, allMembers, AuthSession.userId)
                state.showRemoveAction = canManage
                // Invite is offered only for a positive groupId, whatever canManage is.
                state.showInviteAction = groupId > 0L
                state.canManage = canManage
                state.adminMembers = allMembers.filter { it.isOwnerOrAdmin() }.map {
                    Member(it.resolvedUserIdLong(), it.displayName(), it.avatar.orEmpty())
                }
                state.regularMembers = allMembers.filterNot { it.isOwnerOrAdmin() }.map {
                    Member(it.resolvedUserIdLong(), it.displayName(), it.avatar.orEmpty())
                }
                // Reapplying the stored keyword keeps the freshly loaded lists filtered the same
                // way as the current search.
                state.filterMembers((state.mutableState.value as GroupMembersUiState).searchKeyword)
            }

            else -> {
                state.mutableState.update { GroupMembersUiState.`copy$default`(it as GroupMembersUiState, 0L, 0L, 0, null, null, null, false, true, false, false, false, 1855) }
            }
        }
    }
}
