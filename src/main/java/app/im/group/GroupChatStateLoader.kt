/*
 * Loads announcement state in two updates. The first update sets the last flag of
 * GroupAnnouncementUiState to true and keeps the earlier fields. The code then fetches group
 * detail and members, resolves the publisher, picks a name and avatar through fallbacks and checks
 * admin rights. The second update writes the results with the flag cleared.
 */
package app.im.group

import app.util3.CurrentUserHolder
import app.util3.GroupPermissions
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.update

/**
 * 拉取群详情、群成员，并推导群公告发布者与编辑权限。
 */
internal suspend fun loadGroupChatState(
    viewModel: FriendViewModel,
    groupId: Long
) {
    // The previous values stay visible while the fetches below run.
    viewModel.mutableState.update { GroupAnnouncementUiState(it.groupId, it.publisherName, it.publisherAvatar, it.updateTime, it.announcement, it.canEdit, true) }
    val repository = viewModel.friendRepository
    val cachedGroup = repository.groupsById[groupId]
    val detailResult = repository.getGroupDetail(groupId)
    // A failed detail fetch yields null, so announcement, publisher and update time fall back
    // below instead of aborting.
    val detail = if (detailResult is Resource.Success) detailResult.data else null
    val currentUserId = CurrentUserHolder.getCurrentUserId()
    val membersResult = repository.loadGroupMembers(groupId, false)
    // A failed member load becomes an empty list, which leaves both publisher and currentMember
    // null.
    val members: List<SocialGroupMemberData> =
        (if (membersResult is Resource.Success) membersResult.data else null) ?: emptyList()

    // The publisher ID arrives as text: " 42 " gives 42, while "abc", blank or non-positive values
    // mean no publisher.
    val publisherId = detail?.announcementPublisher?.trim()?.toLongOrNull()
    val publisher = if (publisherId != null && publisherId > 0L) {
        // Only a member that passes isActiveMember can be taken as the publisher.
        members.firstOrNull { it.resolvedUserIdLong() == publisherId && it.isActiveMember() }
    } else {
        null
    }
    val currentMember = members.firstOrNull { it.resolvedUserIdLong() == currentUserId && it.isActiveMember() }

    // 发布者名称：发布者成员 -> 当前用户（若为发布者）-> 群资料
    var publisherName = publisher?.displayName().orEmpty()
    if (publisherName.isEmpty()) {
        publisherName = if (publisherId == currentUserId) currentMember?.displayName().orEmpty() else ""
    }
    if (publisherName.isEmpty()) {
        // With no resolvable publisher, the cached group's own displayName is shown instead.
        publisherName = cachedGroup?.displayName().orEmpty()
    }

    // The avatar follows the same three-step fallback, ending at the cached group avatar, or stays
    // empty.
    var publisherAvatar = publisher?.avatar?.trim().orEmpty()
    if (publisherAvatar.isEmpty()) {
        publisherAvatar = if (publisherId == currentUserId) currentMember?.avatar?.trim().orEmpty() else ""
    }
    if (publisherAvatar.isEmpty()) {
        publisherAvatar = cachedGroup?.groupAvatar.orEmpty()
    }

    // A failed member load passes an empty list into the admin check.
    val canEdit = GroupPermissions.isGroupAdmin(cachedGroup, members, currentUserId)
    viewModel.mutableState.update {
        val updateTime = detail?.announcementUpdateTime?.trim().orEmpty()
        var announcement = detail?.groupAnnouncement?.trim().orEmpty()
        // A blank announcement in the detail falls back to the cached group's announcement.
        if (announcement.isEmpty()) {
            announcement = cachedGroup?.resolvedGroupAnnouncement().orEmpty()
        }
        // groupId is taken from the current state, not from the loader's parameter.
        GroupAnnouncementUiState(it.groupId, publisherName, publisherAvatar, updateTime, announcement, canEdit, false)
    }
}
