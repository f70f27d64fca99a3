/*
 * Marks a conversation read locally up to its last known seq, dismisses its notification and emits
 * an update with zero unread. It then asks the sync coordinator to clear unread remotely and
 * returns that Result.
 */
package app.im.service

import app.common.ResultHelpers
import app.util3.AuthSession
import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.api.ImMessageNotificationDismissHolder

/**
 * 标记会话已读（含通知消除）。
 */
internal suspend fun markConversationRead(
    rawConversationId: String,
    repository: ImRealtimeServiceImpl,
    scope: Int
): Result<Unit> {
    val sessionId = AuthSession.getUserIdString()
    val conversationId = rawConversationId.trim()
    if (conversationId.isEmpty()) return Result.failure(IllegalArgumentException("conversationId 不能为空"))
    val userId = repository.session.userId
    if (userId <= 0L) return ResultHelpers.failureWithMessage("未登录")
    val row = repository.conversationDao.getById(userId, conversationId, scope)
    // A missing row gives lastSeq 0, which is still passed to markRead.
    val lastSeq = row?.lastSeq ?: 0L
    repository.conversationDao.markRead(userId, conversationId, scope, lastSeq)
    ImMessageNotificationDismissHolder.dismiss(conversationId, scope)
    repository.conversationUpdates.tryEmit(
        ConversationUpdateEvent(conversationId = conversationId, msgScope = scope, unreadCount = 0)
    )
    val refreshed = repository.conversationDao.getById(userId, conversationId, scope)
    // Prefers the lastReadSeq stored after markRead, then lastSeq, and passes null when both are
    // non-positive; for example lastReadSeq 0 and lastSeq 42 gives 42.
    val confirmedSeq = refreshed?.lastReadSeq?.takeIf { it > 0L } ?: lastSeq.takeIf { it > 0L }
    return repository.syncCoordinator().clearUnread(sessionId, conversationId, scope, confirmedSeq)
}
