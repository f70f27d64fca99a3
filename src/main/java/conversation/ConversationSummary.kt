package conversation

import app.util3.saveConversationSummary
import com.ixrivel.service.im.api.IImRealtimeService

/**
 * Writes a conversation group's folder row (name and avatar) into the local conversation list,
 * creating it when the folder has none yet (the server already holds the group): the first-commit
 * saveConversationSummary.
 */
suspend fun IImRealtimeService.setConversationSummary(groupId: String, name: String, avatar: String?) =
    saveConversationSummary(this, groupId, name, avatar)
