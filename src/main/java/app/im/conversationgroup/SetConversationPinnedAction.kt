/*
 * Pins or unpins a conversation group through the repository, then mirrors the flag locally on the
 * group's folder conversation; an error shows a toast.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages
import kotlinx.coroutines.CoroutineScope

internal class SetConversationPinnedAction(
    private val owner: ConversationListViewModel,
    private val conversationId: String,
    private val pinned: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (val response = owner.conversationGroupRepository.pinGroup(conversationId, pinned)) {
            is Resource.Success -> {
                // The local pin targets the folder conversation id derived from the group id, not
                // the group id itself.
                val folderId = ImConversationIds.conversationGroupFolderConversationId(conversationId)
                // A failure in the local update is swallowed, so the server change stands even if
                // the local flag is not set.
                runCatching {
                    owner.imService.setConversationPinnedLocal(
                        conversationId = folderId,
                        pinned = pinned,
                        msgScope = 0,
                    )
                }
            }
            is Resource.Error -> owner.showToast(ResourceErrorMessages.toMessage(owner.appContext, response))
            Resource.Loading -> Unit
        }
    }
}
