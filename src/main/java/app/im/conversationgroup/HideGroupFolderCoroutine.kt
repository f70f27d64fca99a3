/*
 * Hides a conversation group. It reads the group's folder conversation and its members' highest
 * sequence number, each from the first value of the observed conversations, then asks the
 * repository to hide the group. On success it records the hidden group locally and removes the
 * folder conversation. On error it shows a toast, and a loading result does nothing.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages
import kotlinx.coroutines.flow.first

class HideGroupFolderCoroutine(
    private val viewModel: ConversationListViewModel,
    private val groupId: String,
) {
    suspend operator fun invoke() {
        val folderConversationId = ImConversationIds.conversationGroupFolderConversationId(groupId)
        // Read before hiding, because the folder's remark, nickname and avatar feed the hidden
        // record; any failure while reading gives null.
        val folderConversation =
            runCatching {
                viewModel.imService.observeConversations().first().firstOrNull { conversation ->
                    conversation.conversationId == folderConversationId
                }
            }.getOrNull()
        val memberIds = viewModel.conversationGroupMembershipStore.membersOf(groupId)
        // Highest sequence number among the group's member conversations, 0 when unknown.
        val localLastSeq = if (memberIds.isEmpty()) {
            0L
        } else {
            // A failure while reading falls back to 0 rather than stopping the hide.
            runCatching {
                viewModel.imService.observeConversations().first()
                    .filter { conversation -> conversation.conversationId in memberIds }
                    .maxOfOrNull { conversation -> conversation.lastSeq } ?: 0L
            }.getOrDefault(0L)
        }
        when (val result = viewModel.conversationGroupRepository.hideGroup(groupId)) {
            is Resource.Success -> {
                viewModel.conversationGroupHiddenStore.markHidden(
                    groupId = groupId,
                    groupName = folderConversation?.remark?.trim()?.takeIf { it.isNotBlank() }
                        ?: folderConversation?.nickName?.trim().orEmpty(),
                    groupAvatar = folderConversation?.avatar,
                    maxLastSeqAtHide = localLastSeq,
                )
                // Removal failures are swallowed, so the group stays marked hidden even if the
                // folder conversation remains locally.
                runCatching {
                    viewModel.imService.removeLocalConversation(folderConversationId, 0, false)
                }
            }
            is Resource.Error -> {
                viewModel.showToast(ResourceErrorMessages.toMessage(viewModel.appContext, result))
            }
            Resource.Loading -> Unit
        }
    }
}
