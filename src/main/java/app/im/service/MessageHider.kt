/*
 * Hides one message locally once the id is non-blank and a positive owner id exists. The message
 * is looked up by id, then client id, then server id, and each of its non-blank ids is hidden
 * before the conversation summary is refreshed.
 */
package app.im.service

import hashing.HashUtils
import app.util3.CommonHelpers

/**
 * Hides a message locally, looking it up by id, client id or server id,
 * then refreshes the conversation summary.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.messageHider(
    messageId: String,
): Result<Unit> {
    val normalizedMessageId =
        messageId.trim()
    if (normalizedMessageId.isEmpty()) {
        return CommonHelpers.illegalArgumentFailure("empty messageId")
    }
    val ownerId = userSession.currentUserId()
    if (ownerId <= 0L) {
        return HashUtils.failure("未登录")
    }
    val message =
        chatMessageDao.getMessageById(normalizedMessageId)
            ?: chatMessageDao.getByClientMsgId(normalizedMessageId)
            ?: chatMessageDao.getByServerMsgId(normalizedMessageId)
    // With no stored match, only the given id is marked hidden and no summary refresh runs.
    if (message == null) {
        chatMessageDao.markLocalHidden(normalizedMessageId)
        return Result.success(Unit)
    }
    val conversationId = message.conversationId
    // Uses the trimmed server id, or message.id when that is null or blank; for example " 42 "
    // gives "42".
    val localSeq = message.serverMsgId?.let {
        it.trim()
    }.orEmpty().ifBlank {
        message.id
    }
    markHiddenMessages(
        conversationId = conversationId,
        localSeq = localSeq,
        targets = arrayListOf(
            message.id.takeIf { !it.isBlank() },
            message.clientMsgId.takeIf { !it.isBlank() },
            message.serverMsgId?.let {
                it.trim()
            }.takeUnless { it.isNullOrEmpty() },
        ),
    )
    chatMessageDao.markLocalHidden(message.id)
    // The client id is skipped when blank or equal to message.id, which was already marked.
    if (!message.clientMsgId.isBlank() && message.clientMsgId != message.id) {
        chatMessageDao.markLocalHidden(message.clientMsgId)
    }
    message.serverMsgId
        ?.let {
            it.trim()
        }
        ?.takeIf { it.isNotEmpty() && it != message.id }
        ?.let {
            chatMessageDao.markLocalHidden(it)
        }
    // The summary is refreshed for the message's own scope.
    refreshSummary(message.msgScope, ownerId, conversationId)
    return Result.success(Unit)
}
