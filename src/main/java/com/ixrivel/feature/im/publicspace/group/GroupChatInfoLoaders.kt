package com.ixrivel.feature.im.publicspace.group

import app.im.group.upsertGroupConversationAvatar
import app.im.group.upsertGroupConversationName
import androidx.lifecycle.viewModelScope
import app.groupapply.Invite
import app.groupapply.Member
import app.groupapply.MemberListItem
import app.groupapply.Remove
import app.im.group.ConversationViewModel
import app.im.group.copy
import com.ixrivel.core.model.Resource
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.service.im.api.sendCoreSharePayloadToConversations
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Fills the group settings screen's state: the conversation row (mute, pin) and the group with its members. */
class GroupDetailState(private val viewModel: ConversationViewModel) {

    suspend fun observeAndSeed(conversationId: String) {
        viewModel.imService.observeConversations().collect { rows ->
            val row = rows.firstOrNull { it.conversationId == conversationId } ?: return@collect
            viewModel.detailState.update {
                it.copy(
                    muted = row.isMuted,
                    pinned = row.isPinned,
                    groupRemark = it.groupRemark.ifBlank { row.remark.orEmpty() },
                    groupAvatar = it.groupAvatar.ifBlank { row.avatar.orEmpty() },
                )
            }
        }
    }

    suspend fun loadAndPopulateCaches(groupId: Long, groupName: String) {
        if (groupId <= 0L) return
        val repository = viewModel.friendRepository
        viewModel.detailState.update { it.copy(loading = true) }
        val group = (repository.getGroupDetail(groupId) as? Resource.Success)?.data
        val role = repository.checkGroupPermissions(groupId)
        val members = (repository.loadGroupMembers(groupId, true) as? Resource.Success)?.data.orEmpty()
            .filter { it.isActiveMember() }
        viewModel.detailState.update { s ->
            s.copy(
                groupName = group?.groupName?.takeIf { it.isNotBlank() } ?: s.groupName.ifBlank { groupName },
                rawGroupName = group?.groupName?.takeIf { it.isNotBlank() } ?: s.rawGroupName,
                groupAvatar = group?.groupAvatar ?: s.groupAvatar,
                groupSignature = group?.groupSignature ?: s.groupSignature,
                groupAnnouncement = group?.groupAnnouncement ?: s.groupAnnouncement,
                myGroupNick = group?.groupUserNick ?: s.myGroupNick,
                groupRemark = group?.userGroupRemark ?: s.groupRemark,
                memberCount = group?.currentMemberCount ?: members.size,
                maxMemberCount = group?.maxMemberCount ?: s.maxMemberCount,
                loading = false,
                canManage = role.canManage,
                isOwner = role.isOwner,
                showInviteAction = true,
                showRemoveAction = role.canManage,
            )
        }
        val cells: List<MemberListItem> = members.map { Member(it.resolvedUserIdLong(), it.chatDisplayName(), it.avatar.orEmpty()) }
        viewModel.members.value = cells + Invite.INSTANCE + (if (role.canManage) listOf(Remove.INSTANCE) else emptyList())
    }
}

/** Writes a changed group name or avatar into the group's conversation row. */
class GroupStateParticipantSync(private val viewModel: ConversationViewModel) {

    suspend fun upsertGroupNameIntoConversation(groupId: Long, groupName: String) {
        viewModel.upsertGroupConversationName(groupId, groupName)
    }

    suspend fun upsertGroupAvatarIntoConversation(groupId: Long, groupAvatar: String) {
        viewModel.upsertGroupConversationAvatar(groupId, groupAvatar)
    }
}

/** Sends a share card into the group's conversation. */
class GroupShareRouteRepository(private val viewModel: ConversationViewModel) {

    fun sendCoreSharePayloadToGroup(payload: CoreSharePayload?, groupId: Long) {
        if (payload == null || groupId <= 0L) return
        viewModel.viewModelScope.launch {
            viewModel.imService.sendCoreSharePayloadToConversations(
                viewModel.appContext, listOf(ImConversationIds.buildGroup(groupId)), payload,
            )
        }
    }
}
