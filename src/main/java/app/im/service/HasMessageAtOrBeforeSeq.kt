/*
 * Checks the local message store for a message at or before a sequence number in the signed-in
 * user's conversation.
 */
package app.im.service

internal suspend fun ImRealtimeServiceImpl.hasMessageAtOrBeforeSeq(
    conversationId: String,
    seq: Long,
    chatType: Int
): Boolean {
    val normalizedConversationId = conversationId.trim()
    // A blank id or a non-positive seq answers false without querying the database.
    if (normalizedConversationId.isEmpty() || seq <= 0L) return false
    val ownerId = userSession.currentUserId()
    if (ownerId <= 0L) return false
    return chatMessageDao.hasMessageAtOrBeforeSeq(
        ownerUserId = ownerId,
        conversationId = normalizedConversationId,
        msgScope = chatType,
        seq = seq
    )
}
