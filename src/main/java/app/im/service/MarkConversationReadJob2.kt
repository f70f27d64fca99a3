/*
 * Marks a conversation read for the current user. It updates the stored read position and clears
 * the at-me flag, then emits an event with zero unread. When connected, it reports the read
 * message id to the server, and it always finishes by recording the conversation as opened.
 */
package app.im.service

import com.google.gson.JsonObject
import com.ixrivel.service.im.api.ConversationUpdateEvent
import app.location2.JsonHelper

internal class MarkConversationReadJob2(
    private val service: ImRealtimeServiceImpl,
    private val conversationType: Int,
    private val conversationId: String,
    private val fallbackSeq: Long,
) {
    suspend fun run() {
        val userId = service.session.currentUserId()
        if (userId <= 0L) return
        service.conversationDao.markRead(userId, conversationId, conversationType, fallbackSeq)
        service.conversationDao.updateHasAtMe(userId, conversationId, conversationType, false)
        service.conversationUpdates.tryEmit(
            ConversationUpdateEvent(
                conversationId = conversationId,
                unreadCount = 0,
                conversationType = conversationType,
            ),
        )

        // The row is read back after markRead, so the server gets the stored lastSeq, for example
        // 57. fallbackSeq is sent only when the row or its lastSeq is missing.
        val latest = service.conversationDao.getById(userId, conversationId, conversationType)
        val readMsgId = latest?.lastSeq ?: fallbackSeq
        if (service.connected && readMsgId > 0L) {
            val data =
                JsonObject().apply {
                    addProperty("conversationId", conversationId)
                    addProperty("msgId", readMsgId)
                }
            val frame =
                JsonObject().apply {
                    // Command 8 carries conversationId and msgId in its data object. No frame is
                    // sent while offline or when the id is 0 or less.
                    addProperty("cmd", 8)
                    add("data", data)
                }
            service.socket.sendRaw(JsonHelper.toJson2(frame))
        }
        service.markConversationOpened(
            conversationType = conversationType,
            conversationId = conversationId,
        )
    }
}
