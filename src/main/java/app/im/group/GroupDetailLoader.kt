/*
 * Fills the group-info screen state in one suspending pass. It marks the state as loading, finds
 * the conversation for the state's conversation ID, and stops early with a toast when the access
 * check gives an error. Otherwise it fetches the group (falling back to the cached copy), its
 * active members and the derived permissions. It then merges these with preset values and the
 * previous state in a single uiState update. Both return paths set isLoading back to false.
 */
package app.im.group

import app.groupapply.Member
import app.im.state.GroupAccessChecker
import app.util3.ConversationNameResolver
import app.util3.CurrentUserHolder
import app.util3.GroupPermissions
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Loads a group's details, its active members and the matching conversation into the
 * [GroupInfoViewModel] state.
 */
class GroupDetailLoader(
    private val groupId: Long,
    private val viewModel: GroupInfoViewModel,
    private val displayName: String,
) {

    /**
     * first() waits for the conversation flow's first emission, so load does not finish until that
     * list arrives.
     */
    suspend fun load() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        val conversationId = viewModel.uiState.value.conversationId
        // A blank conversation ID skips the flow and leaves the conversation null.
        val conversation: ConversationVO? = if (conversationId.isBlank()) {
            null
        } else {
            viewModel.realtimeService.observeConversations()
                .map { conversations -> conversations.firstOrNull { it.conversationId == conversationId } }
                .first()
        }

        // Example: displayName "  " with conversation nickname " Team " gives "Team". With no
        // conversation, the fallback is empty.
        var fallbackName = displayName.trim()
        if (fallbackName.isBlank()) {
            fallbackName = conversation?.nickName?.trim() ?: ""
        }

        val accessResult = GroupAccessChecker.check(
            conversation, groupId, 0, viewModel.groupRepository, viewModel.realtimeService, null, 0L,
        )
        val error = GroupAccessChecker.errorMessage(viewModel.context, accessResult)
        // On an access error only the loading flag is cleared before the toast is emitted.
        if (error != null) {
            viewModel.uiState.update { it.copy(isLoading = false) }
            viewModel.toastEvents.emit(error)
            return
        }

        // Without a nickname on the conversation, wait until the conversation list delivers its name.
        if ((conversation?.nickName?.trim() ?: "").isBlank()) {
            if (conversationId.isNotBlank()) {
                viewModel.realtimeService.observeConversations()
                    .map { conversations ->
                        conversations.firstOrNull { it.conversationId == conversationId }?.nickName.orEmpty()
                    }
                    .first()
            }
        }

        val groupResource = viewModel.groupRepository.getGroupInfo(groupId)
        // freshGroup holds only a successful fetch. Title and avatar look at it before the cached
        // group, while permissions use the combined group.
        val freshGroup: SocialGroupData? = if (groupResource is Resource.Success) groupResource.data else null
        val group: SocialGroupData? = freshGroup
            ?: if (groupId > 0L) viewModel.groupRepository.getCachedGroup(groupId) else null

        var members: List<SocialGroupMemberData> = emptyList()
        // A groupId of zero or below skips the member fetch, which leaves members empty and later
        // makes isGroup false.
        if (groupId > 0L) {
            val membersResource = viewModel.groupRepository.getGroupMembers(groupId, false)
            if (membersResource is Resource.Success) {
                // Null data counts as an empty list, and inactive members are dropped before
                // anything else uses the list.
                members = (membersResource.data ?: emptyList()).filter { it.isActiveMember }
            }
        }

        val memberItems = ArrayList<Member>()
        for (member in members) {
            val userId = member.resolvedUserIdLong()
            // Members whose resolved ID is not positive are left out of the displayed list, but
            // they still count for canManage and currentMember.
            if (userId > 0L) {
                memberItems.add(Member(userId, member.displayName(), member.avatar ?: ""))
            }
        }

        val currentUserId = CurrentUserHolder.getCurrentUserId()
        val canManage = GroupPermissions.canManage(group, members, currentUserId)
        val currentMember = members.firstOrNull { it.resolvedUserIdLong() == currentUserId }
        // && binds tighter than ||, so the user is owner when the group says so or when their
        // member entry has roleType 1.
        val isOwner = group != null && group.isOwner || currentMember != null && currentMember.roleType == 1

        // Own nickname in the group: group data first, then the member entry, then the previous state.
        var ownNick = group?.groupUserNick?.trim() ?: ""
        if (ownNick.isBlank()) {
            ownNick = currentMember?.groupUserNick?.trim() ?: ""
        }
        if (ownNick.isBlank()) {
            ownNick = currentMember?.nickname?.trim() ?: ""
        }
        // When all three sources are blank, the nickname already in the state is kept rather than
        // cleared.
        val myGroupNick = if (ownNick.isBlank()) viewModel.uiState.value.myGroupNick else ownNick

        viewModel.uiState.update { state ->
            var title = viewModel.presetTitle
            if (title.isBlank()) {
                var name = freshGroup?.groupName?.trim() ?: ""
                if (name.isBlank()) {
                    name = group?.groupName?.trim() ?: ""
                }
                title = ConversationNameResolver.resolve(conversation, name, fallbackName)
            }

            // Example: no displayed members and a group count of 12 give 12. With no group either,
            // the previous count stays.
            val memberCount = memberItems.size.takeIf { it > 0 }
                ?: group?.currentMemberCount
                ?: state.memberCount

            // The avatar is taken from the preset, then the fresh group, the cached group, the
            // conversation, and finally the previous state.
            var avatar = viewModel.presetAvatar
            if (avatar.isBlank()) {
                avatar = freshGroup?.groupAvatar?.trim() ?: ""
                if (avatar.isBlank()) {
                    avatar = group?.groupAvatar?.trim() ?: ""
                }
                if (avatar.isBlank()) {
                    avatar = conversation?.avatar?.trim() ?: ""
                }
                if (avatar.isBlank()) {
                    avatar = state.avatar
                }
            }

            // Unlike the avatar, maxMemberCount keeps its previous value only when no group was
            // loaded, and signature and announcement become empty text in that case.
            val maxMemberCount = if (group != null) group.maxMemberCount else state.maxMemberCount
            val signature = group?.groupSignature ?: ""
            val announcement = group?.resolvedGroupAnnouncement() ?: ""

            // A non-blank remark is kept. A blank one is filled from the conversation remark, then
            // the group remark, but only when a conversation was found. For example, conversation
            // remark " " with group remark "Work" gives "Work".
            var remark = state.remark
            if (remark.isBlank()) {
                remark = if (conversation != null) {
                    val groupRemark = group?.userGroupRemark
                    conversation.remark?.trim()?.takeIf { it.isNotEmpty() }
                        ?: groupRemark?.trim()?.takeIf { it.isNotEmpty() }
                } else {
                    null
                } ?: ""
            }

            // groupName mirrors the resolved title, and canEdit mirrors canManage.
            state.copy(
                title = title,
                groupName = title,
                avatar = avatar,
                memberCount = memberCount,
                maxMemberCount = maxMemberCount,
                signature = signature,
                announcement = announcement,
                myGroupNick = myGroupNick,
                remark = remark,
                members = memberItems,
                isLoading = false,
                canManage = canManage,
                isOwner = isOwner,
                isGroup = groupId > 0L,
                canEdit = canManage,
            )
        }
    }
}
