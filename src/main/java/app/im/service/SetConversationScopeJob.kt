/*
 * Calls the sync coordinator's clearMessages for the trimmed conversation id and scope. Only on
 * success does it emit an update carrying the scope with empty last-message fields. The
 * coordinator's Result is returned unchanged.
 */
package app.im.service

import app.util3.AuthSession
import com.ixrivel.service.im.api.ConversationUpdateEvent

/**
 * 设置会话归属 scope。
 */
internal suspend fun setConversationScope(
    scope: Int,
    repository: ImRealtimeServiceImpl,
    rawConversationId: String
): Result<Unit> {
    val conversationId = rawConversationId.trim()
    if (conversationId.isEmpty()) {
        // Blank ids fail before any coordinator call.
        return Result.failure(IllegalArgumentException("conversationId 不能为空"))
    }
    val sessionId = AuthSession.getUserIdString()
    val result = repository.syncCoordinator().clearMessages(sessionId, scope, conversationId)
    // 仅在远端操作成功后通知会话更新
    if (result.isSuccess) {
        repository.conversationUpdates.tryEmit(
            ConversationUpdateEvent(
                conversationId = conversationId,
                msgScope = scope,
                lastMessageContent = "",
                lastMessageTime = ""
            )
        )
    }
    return result
}
