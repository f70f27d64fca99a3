/*
 * Marks locally cached group conversations as rejoined for a set of groups.
 * rejoinGroupConversations takes one snapshot of conversations from the realtime service. It keeps
 * the group conversations whose resolved group ID is in the requested set, then calls
 * markConversationUserRejoinedGroup for each one. The class also holds a group-list UI state flow,
 * and loadGroups hands the manager itself to GroupListLoader.
 */
package app.im.group

import android.content.Context
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class ConversationRejoinManager(
    val appContext: Context,
    val friendRepository: GroupRepository,
    private val imService: IImRealtimeService,
) : BaseViewModel() {
    /**
     * Starts with an empty group list and both flags false.
     */
    val stateFlow = MutableStateFlow(
        GroupChatListUiState(
            emptyList<SocialGroupData>(),
            false,
            false,
        ),
    )
    private val stateReader = stateFlow.asStateFlow()

    suspend fun loadGroups() {
        GroupListLoader(this).load()
    }

    suspend fun rejoinGroupConversations(groups: List<SocialGroupData>) {
        // IDs of zero or below are dropped and duplicates merge, so groups with IDs 5, 5 and 0
        // give {5}.
        val targetIds = groups
            .mapNotNull { group -> group.resolvedGroupId().takeIf { it > 0 } }
            .toSet()
        if (targetIds.isEmpty()) return

        // Only the first emission is read; any failure becomes an empty list, which ends the
        // method at the empty check below.
        val conversations = runCatching {
            imService.observeConversations(0).first()
        }.getOrDefault(emptyList())
        val targetConversations = ArrayList<ConversationVO>()
        for (conversation in conversations) {
            val isGroupConversation = conversation.conversationType == 1 ||
                ImConversationIds.isGroup(conversation.conversationId)
            val relatedToTargetGroup = conversation.groupStatus == 0 ||
                conversation.userGroupStatus != 0
            // Together with the groupStatus check below, a conversation is kept only when both
            // groupStatus and userGroupStatus are nonzero.
            if (!isGroupConversation || (!relatedToTargetGroup)) continue

            if (conversation.groupStatus != 0) {
                // Falls back to targetId parsed as a number; if neither works, 0 fails the
                // positive check.
                val groupId = ImConversationIds.resolveGroupId(conversation.conversationId)
                    ?: conversation.targetId.toLongOrNull() ?: 0L
                if (groupId > 0L && groupId in targetIds) {
                    targetConversations += conversation
                }
            }
        }
        if (targetConversations.isEmpty()) return

        targetConversations.forEach { c ->
            val groupId = ImConversationIds.resolveGroupId(c.conversationId)
                ?: c.targetId.toLongOrNull() ?: return@forEach
            // Each call is wrapped so one failure does not stop the remaining conversations.
            runCatching {
                imService.markConversationUserRejoinedGroup(
                    c.conversationId,
                    c.nickName,
                    groupId = groupId,
                    groupRemark = c.remark,
                    groupAvatar = c.avatar,
                )
            }
        }
    }

    companion object {
        @JvmStatic suspend fun rejoinGroupConversations(manager: ConversationRejoinManager, groups: List<SocialGroupData>) = manager.rejoinGroupConversations(groups)
    }
}
