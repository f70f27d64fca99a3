/*
 * Refreshes group-chat state from the remote group detail, with local and fallback values where
 * remote fields are missing or blank. Membership comes from the local check. The join flags are
 * true only when the detail loaded and allows them, and applySubmitted is always reset.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun GroupChatViewModel.updateGroupState(
    groupId: Long,
    localPending: Int,
    fallbackGroupName: String,
    fallbackGroupAvatar: String,
) {
    // Any non-success result, including Loading, is treated as no remote detail.
    val remote = when (val result = friendRepository.getGroupDetail(groupId)) {
        is Resource.Success -> result.data
        else -> null
    }
    val isMember = isFriendOf(groupId)
    // A non-member with a positive group ID has its local entry removed.
    if (!isMember && groupId > 0L) {
        friendRepository.removeLocalEntry(groupId)
    }
    stateFlow.update {
        // memberCount takes a positive remote count, else a positive localPending, else the
        // current value clamped at zero. For example, remote 0, localPending -3 and current 7 give
        // 7.
        it.copy(
            groupName = remote?.groupName?.trim()?.takeIf { name -> name.isNotBlank() }
                ?: remote?.displayName()?.trim()?.takeIf { name -> name.isNotBlank() }
                ?: fallbackGroupName.trim(),
            groupAvatar = remote?.groupAvatar?.trim()?.takeIf { avatar -> avatar.isNotBlank() }
                ?: fallbackGroupAvatar.trim(),
            memberCount = remote?.currentMemberCount?.takeIf { count -> count > 0 }
                ?: localPending.coerceAtLeast(0).takeIf { count -> count > 0 }
                ?: it.memberCount.coerceAtLeast(0),
            isAlreadyMember = isMember,
            requiresAdminReview = remote?.requiresJoinAdminReview() == true,
            inviteAllowed = remote?.canJoinViaInviteLink() == true,
            applySubmitted = false,
        )
    }
}
