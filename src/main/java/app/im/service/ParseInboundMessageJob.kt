/*
 * Turns a push payload JSON string into an ImInboundEvent.MessageNew and passes it to
 * repository.handleNewMessage with every notification flag off. It reads alternative key names for
 * most fields and builds a P2P conversation id from the peer when the payload has none. It returns
 * true only when an event was built and storing it did not throw.
 */
package app.im.service

import app.im.push.getIntOrNull
import app.im.push.getLongOrNull
import app.im.push.getStringOrEmpty
import app.util3.AuthSession
import app.util3.CallPushParser
import com.google.gson.JsonParser
import com.ixrivel.service.im.protocol.ImConversationSeq
import com.ixrivel.service.im.protocol.ImInboundEvent
import com.ixrivel.service.im.protocol.ImMessageExtraCodec
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import com.ixrivel.service.im.remote.dto.parseImDateTimeToMillis

/**
 * 解析极光透传消息并落库。
 */
internal suspend fun parseInboundMessage(
    repository: ImRealtimeServiceImpl,
    payloadJson: String
): Boolean {
    if (!AuthSession.isLoggedIn()) return false
    // Malformed JSON or a non-object root yields null instead of throwing.
    val obj = runCatching {
        JsonParser.parseString(payloadJson.trim()).takeIf { it.isJsonObject }?.asJsonObject
    }.getOrNull()
    val event = run {
        if (obj == null) return@run null
        // Call pushes produce no event, so the function returns false for them.
        if (CallPushParser.isCallPush(obj)) return@run null
        val myUserId = AuthSession.getUserId()
        val fromUserId = obj.getLongOrNull("fromUserId")
            ?: obj.getLongOrNull("userId")
            ?: obj.getLongOrNull("senderId")
        var toUserId = obj.getLongOrNull("toUserId") ?: obj.getLongOrNull("receiverId")
        val msgId = obj.getLongOrNull("msgId") ?: obj.getLongOrNull("seq")
        if (msgId == null || msgId <= 0L) return@run null

        // fromUserId 有效且不是自己时，用它作为对端来推断会话
        if (fromUserId != null && fromUserId > 0L && fromUserId != myUserId) {
            toUserId = fromUserId
        } else if ((toUserId == null || toUserId <= 0L || toUserId == myUserId) && fromUserId != null) {
            toUserId = fromUserId
        }
        val conversationId = obj.getStringOrEmpty("conversationId")
            .ifEmpty {
                // A payload conversationId wins; without one, a non-positive peer or current user
                // leaves the id empty, and the message is dropped.
                if (myUserId > 0L && toUserId != null && toUserId > 0) {
                    ImP2pConversationIds.build(myUserId, toUserId)
                } else {
                    ""
                }
            }
        if (conversationId.isEmpty()) return@run null
        val msgType = ImMsgTypeCmdCodec.fromCmdCode(obj.getIntOrNull("msgType") ?: 0)
        val contentJson = ImMsgTypeCmdCodec.toContentJson(
            msgType,
            obj.getStringOrEmpty("content").ifEmpty { obj.getStringOrEmpty("messageContent") }
        )
        val messageContent = ImMessageExtraCodec.applyWireExtraToContentJson(contentJson, obj)
        // seq prefers conversationSeq, then seq, then msgId. sendTime uses sendTime, then
        // receiveTime, then the current clock when parsing gives no positive value. senderNick
        // tries three keys and is null when all are empty.
        ImInboundEvent.MessageNew(
            serverMsgId = msgId.toString(),
            seq = ImConversationSeq.resolve(
                conversationSeq = obj.getLongOrNull("conversationSeq"),
                seq = obj.getLongOrNull("seq"),
                msgId = msgId
            ),
            conversationId = conversationId,
            fromUserId = fromUserId?.takeIf { it > 0L }?.toString() ?: toUserId?.takeIf { it > 0L }?.toString().orEmpty(),
            msgType = msgType,
            content = runCatching { JsonParser.parseString(messageContent) }.getOrNull(),
            sendTime = obj.getStringOrEmpty("sendTime")
                .ifEmpty { obj.getStringOrEmpty("receiveTime") }
                .let(::parseImDateTimeToMillis)
                .takeIf { it > 0L } ?: System.currentTimeMillis(),
            msgScope = obj.getIntOrNull("msgScope") ?: 0,
            labelId = obj.getStringOrEmpty("labelId"),
            senderNick = obj.getStringOrEmpty("senderNick")
                .ifEmpty { obj.getStringOrEmpty("senderNickName") }
                .ifEmpty { obj.getStringOrEmpty("nickName") }
                .takeIf { it.isNotEmpty() },
            senderAvatar = obj.getStringOrEmpty("senderAvatar").takeIf { it.isNotEmpty() }
        )
    }

    if (event == null) return false
    return runCatching {
        // Any exception from storing maps to false instead of propagating.
        repository.handleNewMessage(
            event = event,
            showLocalNotification = false,
            shouldSystemNotify = false,
            isDoNotDisturb = false,
            isAppInForeground = false
        )
    }.fold(
        onSuccess = { true },
        onFailure = { false }
    )
}
