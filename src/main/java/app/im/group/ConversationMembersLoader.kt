package app.im.group

import app.groupapply.Member
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

/** Fetches the group's members afresh and hands the active ones, owner/admins apart, to the view model. */
internal suspend fun loadConversationMembers(viewModel: ConversationMuteUseCase, groupId: Long) {
    when (val result = viewModel.friendRepository.loadGroupMembers(groupId, true)) {
        is Resource.Success -> {
            val active = result.data.orEmpty().filter { it.isActiveMember() }
            val toMember = { it: SocialGroupMemberData -> Member(it.resolvedUserIdLong(), it.displayName(), it.avatar.orEmpty()) }
            viewModel.onMembersLoaded(active.filter { it.isOwnerOrAdmin() }.map(toMember), active.filterNot { it.isOwnerOrAdmin() }.map(toMember))
        }
        else -> viewModel.onLoadFailed()
    }
}
