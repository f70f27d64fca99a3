/*
 * Converts one conversation-history record into a local chat message entity, returning null when
 * no server message ID or conversation ID can be found. The content JSON is built in layers: first
 * the wire extra, then any mentions, then the quote fields. Time, sender and receiver IDs, scope
 * and status are then worked out and passed to ImMappers.fromInboundPayload. Sender nickname and
 * avatar, and for revoked messages a revoke notice, are then merged into extJson.
 * resolvedMsgStatus is computed once, so the status stored on the entity is the same one that
 * triggers the revoke branch.
 */
package com.ixrivel.service.im.remote.dto

import com.google.gson.JsonObject
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.data.mapper.ImMappers
import com.ixrivel.service.im.protocol.ImConversationSeq
import com.ixrivel.service.im.protocol.ImMessageExtraCodec
import com.ixrivel.service.im.protocol.ImMessageSenderMetaCodec
import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeMeta

/**
 * 会话历史条目转本地消息实体；缺少有效的服务端消息 ID 或会话 ID 时返回 null。
 */
fun ImConversationRecordDto.toChatMessageEntity(
    ownerUserId: Long,
    fallbackConversationId: String,
    fallbackMsgScope: Int,
    currentUid: String,
): ChatMessageEntity? {
    // This runs before any other work, so a record with neither a positive messageId nor a
    // positive seq is dropped at once; for example, messageId=0 and seq=42 gives "42".
    val serverMsgId = resolvedServerMsgId() ?: return null
    // A whitespace-only conversationId counts as missing and falls back to the caller's trimmed
    // value; if both are blank the record is dropped.
    var resolvedConversationId = conversationId?.trim().orEmpty()
    if (resolvedConversationId.isEmpty()) {
        resolvedConversationId = fallbackConversationId.trim()
    }
    if (resolvedConversationId.isEmpty()) return null
    // A missing messageType is decoded as command code 0.
    val msgType = ImMsgTypeCmdCodec.fromCmdCode(messageType ?: 0)
    var contentJson = ImMessageExtraCodec.applyWireExtraToContentJson(
        ImMsgTypeCmdCodec.toContentJson(msgType, messageContent?.trim().orEmpty()),
        extra,
    )
    // 非空的 @ 提及列表以扩展字段形式并入内容 JSON
    if (mentions != null && mentions.isJsonArray && mentions.asJsonArray.size() > 0) {
        val mentionsExtra = JsonObject()
        mentionsExtra.add("mentions", mentions.asJsonArray)
        contentJson = ImMessageExtraCodec.applyWireExtraToContentJson(contentJson, mentionsExtra)
    }
    // Quote fields are applied to the content that already has mentions merged in, so both survive
    // in the final JSON.
    val quotedContentJson = ImMessageExtraCodec.applyHistoryQuoteFields(
        contentJson,
        quoteMessageId,
        quoteStatus,
        quoteSenderId,
        quoteSenderNickname,
        quoteMsgType,
        quoteSummary,
    )
    // 缺 sendTime 时回退 receiveTime，均无效时取本地当前时间
    val sendTimeMillis = parseImDateTimeToMillis(sendTime ?: receiveTime).takeIf { it > 0L }
        ?: System.currentTimeMillis()
    // A null or non-positive ID becomes an empty string rather than "0".
    val senderIdText = senderId?.takeIf { it > 0L }?.toString().orEmpty()
    val receiverIdText = receiverId?.takeIf { it > 0L }?.toString().orEmpty()
    // Only scopes 0 and 1 are kept; for example, msgScope=2 or null uses fallbackMsgScope.
    val effectiveScope = msgScope?.takeIf { it == 1 || it == 0 } ?: fallbackMsgScope
    val status = resolvedMsgStatus()
    // copy(status) replaces whatever status the mapper set with the one resolved from the revoke
    // and delivery fields.
    val entity = ImMappers.fromInboundPayload(
        ownerUserId,
        resolvedConversationId,
        serverMsgId,
        senderIdText,
        receiverIdText,
        msgType,
        quotedContentJson,
        sendTimeMillis,
        resolvedSeq(),
        currentUid,
        effectiveScope,
    ).copy(status = status)
    var extJson = ImMessageSenderMetaCodec.encodeInto(entity.extJson, senderNickName, senderAvatar)
    if (status == ImMsgStatus.REVOKED) {
        // When there is no positive revokeTime, the send time is used, which may itself be the
        // local clock fallback.
        val revokedAt = revokeTime?.takeIf { it > 0L } ?: sendTimeMillis
        val meta = ImRevokeNoticeCodec.fromHttpRevokeFields(
            revokeOperatorId,
            revokeType,
            revokeOperatorNickname,
            revokeSenderNickname,
            senderId,
            revokedAt,
        )
        if (meta != null) {
            extJson = ImRevokeNoticeCodec.mergeIntoExtJson(extJson, meta)
        } else if (ImRevokeNoticeCodec.decode(extJson) == null) {
            // 服务端未给出撤回详情时，按发送者是否为当前用户补一条撤回提示
            val senderUid = senderIdText.toLongOrNull()?.takeIf { it > 0L } ?: 0L
            val selfUid = currentUid.toLongOrNull()?.takeIf { it > 0L } ?: 0L
            extJson = ImRevokeNoticeCodec.mergeIntoExtJson(
                extJson,
                ImRevokeNoticeMeta(
                    operatorId = senderUid,
                    recallType = if (senderUid > 0L && senderUid == selfUid) "self_recall" else "",
                    revokeTime = revokedAt,
                ),
            )
        }
    }
    return entity.copy(extJson = extJson)
}

/**
 * Any revoke signal outranks delivery status. A positive revokeTime, a non-null revokeType of any
 * value, or messageStatus 3 each mark the message revoked.
 */
private fun ImConversationRecordDto.resolvedMsgStatus(): ImMsgStatus {
    if (revokeTime != null && revokeTime > 0L) return ImMsgStatus.REVOKED
    if (revokeType != null) return ImMsgStatus.REVOKED
    if (messageStatus == 3) return ImMsgStatus.REVOKED
    return ImMsgStatus.fromDeliveryStatus(deliveryStatus)
}

fun ImConversationRecordDto.resolvedSeq(): Long =
    ImConversationSeq.resolve(conversationSeq = conversationSeq, seq = seq, msgId = messageId)

/** 优先取有效的 messageId，否则以 seq 兜底标识。 */
fun ImConversationRecordDto.resolvedServerMsgId(): String? =
    messageId?.takeIf { it > 0L }?.toString() ?: seq?.takeIf { it > 0L }?.toString()
