package app.im.group

import app.groupapply.Member
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.update

/** Fetches the group's members afresh and hands the active ones, owner/admins apart, to the view model with the user's invite/remove cells. */
internal suspend fun loadConversationMembers(viewModel: ConversationMuteUseCase, groupId: Long) {
    when (val result = viewModel.friendRepository.loadGroupMembers(groupId, true)) {
        is Resource.Success -> {
            val active = result.data.orEmpty().filter { it.isActiveMember() }
            val toMember = { it: SocialGroupMemberData -> Member(it.resolvedUserIdLong(), it.displayName(), it.avatar.orEmpty()) }
            // Anyone may invite; the owner and admins may also remove (as on the group settings' grid).
            val role = viewModel.friendRepository.checkGroupPermissions(groupId)
            viewModel.uiState.update { GroupMemberListUiState.`copy$default`(it, 0L, 0, null, null, null, false, false, role.canManage, true, role.canManage, 127) }
            viewModel.onMembersLoaded(active.filter { it.isOwnerOrAdmin() }.map(toMember), active.filterNot { it.isOwnerOrAdmin() }.map(toMember))
        }
        else -> viewModel.onLoadFailed()
    }
}
