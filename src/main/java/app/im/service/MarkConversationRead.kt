/*
 * Clears a conversation's unread state for the signed-in user, removes its message notifications
 * and announces the change. A blank id or missing login fails before any write.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.api.ImMessageNotificationDismissHolder

/**
 * 本地未读清零，撤下该会话的消息通知并发出会话更新事件。
 */
suspend fun ImRealtimeServiceImpl.markConversationReadInternal(
    conversationId: String,
    conversationType: Int,
): Result<Unit> {
    val id = conversationId.trim()
    if (id.isEmpty()) return Result.failure(IllegalArgumentException("conversationId 不能为空"))
    val uid = userSession.userId()
    if (uid <= 0L) return Result.failure(IllegalStateException("未登录"))
    val conv = conversationDao.getById(uid, id, conversationType)
    // A conversation not found locally is still marked read, with lastSeq 0.
    val lastSeq = conv?.lastSeq ?: 0L
    conversationDao.markRead(uid, id, conversationType, lastSeq)
    ImMessageNotificationDismissHolder.dismiss(id, conversationType)
    eventBus.post(ConversationUpdateEvent(id, 0, conversationType))
    return Result.success(Unit)
}
