/*
 * Works out how many messages to load so a target message is in view. It finds the target by row,
 * server or client id, then finds its index in the sorted conversation list. The count runs from
 * that index to the end.
 */
package app.im.service

import kotlin.math.max

suspend fun messageWindowSize(
    repository: ImRealtimeServiceImpl,
    conversationId: String,
    targetMessageId: String,
    pageSize: Int
): Int? {
    val convId = conversationId.trim()
    val targetId = targetMessageId.trim()
    if (convId.isEmpty() || targetId.isEmpty()) return null

    val currentUserId = repository.userSession.currentUserId()
    if (currentUserId <= 0) return null

    val dao = repository.chatMessageDao
    val target = dao.getMessageById(targetId) ?: dao.getByServerMsgId(targetId) ?: dao.getByClientMsgId(targetId)
    if (target == null) return null

    val all = com.ixrivel.service.im.data.mapper.ChatMessageSort.sort(
        dao.getAllByConversation(currentUserId, convId, pageSize)
    )
    val idx = all.indexOfFirst { e ->
        e.id == target.id ||
            (e.clientMsgId == target.clientMsgId && target.clientMsgId.isNotBlank()) ||
            (e.serverMsgId == target.serverMsgId && !target.serverMsgId.isNullOrBlank())
    }
    if (idx < 0) return null

    // 至少 100 条，且覆盖从目标位置到末尾的消息并额外多留 20 条
    val needed = all.size - idx
    // With 300 messages and the target at index 250, needed is 50 and the result is 100. At index
    // 10, the result is 290 + 20 = 310.
    return max(100, needed + 20)
}
