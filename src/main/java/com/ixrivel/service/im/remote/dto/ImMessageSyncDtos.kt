/*
 * Turns an incremental-sync item into a MessageNew inbound event. Unlike history records, the
 * conversation ID always comes from the caller, seq is resolved without a seq field, and send time
 * is passed through ImMessageTimeline together with that seq.
 */
package com.ixrivel.service.im.remote.dto

import com.google.gson.JsonParser
import com.ixrivel.service.im.protocol.ImConversationSeq
import com.ixrivel.service.im.protocol.ImInboundEvent
import com.ixrivel.service.im.protocol.ImMessageExtraCodec
import com.ixrivel.service.im.protocol.ImMessageTimeline
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec

fun ImMessageSyncItemDto.resolvedSeq(): Long =
    ImConversationSeq.resolve(conversationSeq = conversationSeq, msgId = msgId)

/**
 * 增量同步条目转入站新消息事件；msgId 无效或会话 ID 为空时返回 null。
 */
fun ImMessageSyncItemDto.toMessageNew(
    fallbackConversationId: String,
    fallbackMsgScope: Int,
): ImInboundEvent.MessageNew? {
    // There is no fallback to seq here, so an item without a positive msgId is dropped.
    val serverMsgId = msgId?.takeIf { it > 0L }?.toString() ?: return null
    val conversationId = fallbackConversationId.trim()
    if (conversationId.isEmpty()) return null
    val type = ImMsgTypeCmdCodec.fromCmdCode(msgType ?: 0)
    val canonicalContentJson = ImMessageExtraCodec.applyWireExtraToContentJson(
        ImMsgTypeCmdCodec.toContentJson(type, content?.trim().orEmpty()),
        extra,
    )
    val canonicalSeq = resolvedSeq()
    // A non-positive parsed time is passed on as null, which leaves the timeline resolver to
    // decide the time from canonicalSeq.
    val serverSendTime = parseImDateTimeToMillis(sendTime)
    val effectiveSendTime = ImMessageTimeline.resolvePersistSendTime(
        serverSendTime.takeIf { it > 0L },
        canonicalSeq,
    )
    val effectiveScope = msgScope?.takeIf { it == 1 || it == 0 } ?: fallbackMsgScope
    // If the content JSON fails to parse, the event carries null content instead of throwing.
    // Blank nick and avatar become null rather than empty strings.
    return ImInboundEvent.MessageNew(
        serverMsgId = serverMsgId,
        seq = canonicalSeq,
        conversationId = conversationId,
        fromUserId = fromUserId?.takeIf { it > 0L }?.toString().orEmpty(),
        msgType = type,
        content = runCatching { JsonParser.parseString(canonicalContentJson) }.getOrNull(),
        sendTime = effectiveSendTime,
        msgScope = effectiveScope,
        senderNick = senderNick?.trim()?.takeIf { it.isNotEmpty() },
        senderAvatar = senderAvatar?.trim()?.takeIf { it.isNotEmpty() },
    )
}
