/*
 * Returns the signed-in user's saved draft for a conversation, or an empty string when the id,
 * user or row is missing.
 */
package app.im.service

internal suspend fun ImRealtimeServiceImpl.loadDraft(
    conversationId: String,
    chatType: Int
): String {
    val normalizedConversationId = conversationId.trim()
    if (normalizedConversationId.isEmpty()) return ""
    val ownerId = userSession.currentUserId()
    if (ownerId <= 0L) return ""
    return conversationDao.getById(
        ownerUserId = ownerId,
        conversationId = normalizedConversationId,
        msgScope = if (chatType == 1) 1 else 0
    )?.draft.orEmpty()
}
