/*
 * Resolves the caller avatar from stored conversations and falls back to the trimmed intent value,
 * or to an empty string when that is null.
 */
package app.call2

import com.ixrivel.service.im.protocol.ImP2pConversationIds

/** 按 P2P 会话 id 依次查询会话类型 0、1 的头像；查不到时回退到 fromIntent。 */
internal suspend fun CallController.avatarLookupJob(
    uploaderId: Long,
    myId: Long,
    fromIntent: String?,
): String {
    if (uploaderId <= 0L || myId <= 0L) return fromIntent?.let { it.trim() } ?: ""
    val convId = ImP2pConversationIds.build(uploaderId, myId)
    if (convId.isBlank()) return fromIntent?.let { it.trim() } ?: ""
    // Conversation type 0 is tried before 1, and a blank stored avatar counts as missing.
    val avatar = listOf(0, 1).firstNotNullOfOrNull { ct ->
        conversationDao.getById(uploaderId, convId, ct)?.avatar?.let { it.trim() }?.takeIf { it.isNotEmpty() }
    }
    return avatar ?: fromIntent?.let { it.trim() } ?: ""
}
