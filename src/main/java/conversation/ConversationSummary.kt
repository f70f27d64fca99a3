package conversation

import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * Shows a conversation group's name and avatar on its folder row in the conversation list (the
 * local list only; the server already holds the group). A null avatar keeps the row's current one.
 */
suspend fun IImRealtimeService.setConversationSummary(groupId: String, name: String, avatar: String?) {
    updateConversationListProfileLocal(
        ImConversationIds.conversationGroupFolderConversationId(groupId),
        name.ifBlank { null },
        avatar,
    )
}
