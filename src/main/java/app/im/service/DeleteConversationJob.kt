/*
 * Deletes one conversation for the logged-in user in a given scope. When deleteMessages is set, it
 * first removes the conversation's stored messages and seq-gap records. It then emits a
 * ConversationUpdateEvent so listeners can refresh.
 */
package app.im.service

import app.util3.illegalArgumentFailure
import com.ixrivel.service.im.api.ConversationUpdateEvent

/**
 * 删除会话（含可选的本地消息清理）。
 */
internal suspend fun deleteConversation(
    repository: ImRealtimeServiceImpl,
    scope: Int,
    conversationId: String,
    deleteMessages: Boolean
): Result<Unit> {
    val id = conversationId.trim()
    // Blank ids fail before the session is read; for example "  " trims to empty.
    if (id.isEmpty()) return illegalArgumentFailure("conversationId 不能为空")
    return runCatching {
        val userId = repository.session.userId
        // check throws inside runCatching, so a missing login becomes a failed Result instead of
        // an exception.
        check(userId > 0L) { "未登录" }
        if (deleteMessages) {
            repository.chatMessageDao.deleteByConversation(userId, id, scope)
            repository.syncCoordinator().deleteSeqGapsByConversation(userId, id, scope)
        }
        repository.conversationDao.deleteById(userId, id, scope)
        repository.conversationUpdates.tryEmit(
            ConversationUpdateEvent(conversationId = id)
        )
    }
}
