/*
 * Forwards a pin or unpin of the conversation to the sync coordinator under the current user id
 * string.
 */
package app.im.service

import app.util3.AuthSession

internal suspend fun ImRealtimeServiceImpl.fetchMessagesPage(
    conversationId: String,
    pinned: Boolean,
    chatType: Int
) = syncCoordinator().pinConversation(AuthSession.getUserIdString(), conversationId, pinned, chatType)
