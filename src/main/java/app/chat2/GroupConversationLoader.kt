/*
 * Loads a group chat's header data into the view model. It first finds the active conversation
 * locally; for a group conversation outside space mode 1 whose status calls for it, it tries to
 * rejoin, and stops early with a bare title if the group stays inaccessible. Otherwise it runs
 * three loads concurrently in the caller's scope and merges their results with cached and local
 * data in a fixed fallback order. It then pushes title, member count and avatar to the view model,
 * and outside space mode 1 upserts the group conversation.
 */
package app.chat2

import com.ixrivel.service.im.protocol.ImConversationIds
import conversation.buildConversationTitle
import conversation.resolveConversationName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import membership.GroupMembershipChecker

class GroupConversationLoader(
    private val viewModel: ChatDetailViewModel,
    private val groupId: Long,
    private val conversationId: String
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val currentViewModel = viewModel
        // A null active id becomes an empty string, so the local lookup below is skipped.
        val targetConversationId = currentViewModel.activeConversationId.value?.trim() ?: ""

        val localConversation = if (targetConversationId.length > 0) {
            // first() takes only the current snapshot of the conversation list rather than
            // observing further updates.
            currentViewModel.realtimeService.observeConversations(currentViewModel.spaceMode)
                .first()
                .firstOrNull { it.conversationId == targetConversationId }
        } else {
            null
        }

        if (currentViewModel.spaceMode != 1 && localConversation != null &&
            (localConversation.conversationType == 1 ||
                    ImConversationIds.isGroup(localConversation.conversationId))
        ) {
            val status = localConversation.groupStatus
            val ugStatus = localConversation.userGroupStatus
            // The rejoin attempt runs only when groupStatus is 0 or userGroupStatus is nonzero;
            // any other local group goes straight to loading.
            if (status == 0 || ugStatus != 0) {
                val accessible = GroupMembershipChecker.rejoinGroupIfNeeded(
                    localConversation,
                    groupId,
                    currentViewModel.spaceMode,
                    currentViewModel.groupRepository,
                    currentViewModel.realtimeService
                )
                if (!accessible) {
                    // 群不可用：只展示会话自带的标题后结束
                    currentViewModel.setInaccessibleConversation(localConversation)
                    // The early header uses a member count of 0 and no remark or group name, and
                    // the return skips all network loads.
                    currentViewModel.updateGroupHeader(
                        0,
                        buildConversationTitle(localConversation, null, null, conversationId),
                        currentViewModel.defaultAvatarUrl.value
                    )
                    return
                }
                // A successful rejoin clears any earlier inaccessible marker before loading
                // continues.
                currentViewModel.setInaccessibleConversation(null)
            }
        }

        // The cached group is read before the loads and serves only as a fallback when
        // loadGroupData returns null.
        val cachedGroup = currentViewModel.groupRepository.getCachedGroup(groupId)

        // Outside space mode 1 the user id passed to the loads is always 0.
        val currentUserId = if (currentViewModel.spaceMode == 1) {
            currentViewModel.resolveCurrentUserId(groupId, localConversation)
        } else {
            0L
        }

        // All three loads start before any await, so they run concurrently; the await order only
        // fixes when each result is read.
        val r1_async = coroutineScope.async {
            currentViewModel.loadPrivateSpaceGroupInfo(currentUserId)
        }
        val r2_async = coroutineScope.async {
            currentViewModel.loadGroupData(currentUserId, groupId)
        }
        val r3_async = coroutineScope.async {
            currentViewModel.loadGroupMembers(currentUserId, groupId)
        }

        val privateSpaceGroupInfo = r1_async.await()
        val groupRes = r2_async.await()
        val membersRes = r3_async.await()

        val resolvedGroup = groupRes ?: cachedGroup
        currentViewModel.groupInfo = resolvedGroup
        currentViewModel.updateMembers(membersRes)

        // 私密空间信息优先，为空时回退到群资料
        var remarkName = privateSpaceGroupInfo?.userGroupRemark?.trim() ?: ""
        if (remarkName.isBlank()) {
            remarkName = resolvedGroup?.userGroupRemark?.trim() ?: ""
        }
        var groupName = privateSpaceGroupInfo?.groupName?.trim() ?: ""
        if (groupName.isBlank()) {
            groupName = resolvedGroup?.groupName?.trim() ?: ""
        }
        val scopedTitle = buildConversationTitle(localConversation, remarkName, groupName, conversationId)
        val resolvedGroupName = resolveConversationName(localConversation, groupName, conversationId)

        // For example, private info count 0, group currentMemberCount 12 gives 12; if both are 0
        // and 5 members loaded, it gives 5.
        val memberCount = when {
            (privateSpaceGroupInfo?.memberCount ?: 0) > 0 -> privateSpaceGroupInfo?.memberCount ?: 0
            (resolvedGroup?.currentMemberCount ?: 0) > 0 -> resolvedGroup?.currentMemberCount ?: 0
            else -> membersRes.size
        }
        currentViewModel.memberCount = memberCount

        // Avatar fallback order is private info, then group avatar, then the conversation's own
        // avatar, then the trimmed default URL.
        var remarkAvatar = privateSpaceGroupInfo?.avatarUrl?.trim() ?: ""
        if (remarkAvatar.isBlank()) {
            remarkAvatar = resolvedGroup?.groupAvatar?.trim() ?: ""
        }
        if (remarkAvatar.isBlank()) {
            remarkAvatar = localConversation?.avatar?.trim() ?: ""
        }
        currentViewModel.updateGroupHeader(
            memberCount,
            scopedTitle,
            if (remarkAvatar.isBlank()) currentViewModel.defaultAvatarUrl.value.trim() else remarkAvatar
        )
        currentViewModel.onGroupInfoLoaded()

        // The local upsert needs a non-private space mode, an active conversation id and a
        // non-blank name.
        if (currentViewModel.spaceMode == 1) return
        if (targetConversationId.isEmpty()) return
        if (resolvedGroupName.isBlank()) return

        // runCatching discards any upsert failure, so the header already shown stays in place.
        runCatching {
            // Only the private-space avatar is trimmed and checked for emptiness; the group and
            // conversation avatars pass through as they are, so an empty group avatar still wins
            // over the conversation's.
            val upsertAvatar = privateSpaceGroupInfo?.avatarUrl?.trim()?.takeIf { it.isNotEmpty() }
                ?: resolvedGroup?.groupAvatar
                ?: localConversation?.avatar
            currentViewModel.realtimeService.upsertGroupConversation(
                groupId,
                resolvedGroupName,
                upsertAvatar,
                currentViewModel.spaceMode,
                false
            )
        }
    }
}
