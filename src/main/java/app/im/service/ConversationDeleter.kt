/*
 * Deletes the conversation on the server first and returns that failure unchanged; only after
 * success does it clear local messages and seq gaps, evict the cached entry and post an update
 * event.
 */
package app.im.service

import app.im.sync.ImSyncCoordinator
import app.util3.AuthSession
import com.ixrivel.service.im.api.ConversationUpdateEvent

/**
 * Deletes a conversation remotely, then its local messages and seq gaps,
 * drops the cached conversation state and posts an update event.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.conversationDeleter(
    conversationId: String,
    conversationScope: Int,
): Result<Unit> {
    val userId = AuthSession.userIdString()
    val remote = syncCoordinator.deleteConversation(userId, conversationScope, conversationId)
    if (remote.isFailure) {
        return remote
    }
    val ownerId = userSession.currentUserId()
    // Local deletes need a positive owner id and use the trimmed id, while cache eviction and the
    // event run regardless and use the id as passed.
    if (ownerId > 0L) {
        val normalizedConversationId = conversationId.trim()
        chatMessageDao.deleteByConversation(ownerId, normalizedConversationId, conversationScope)
        syncCoordinator.deleteSeqGapsByConversation(ownerId, normalizedConversationId, conversationScope)
    }
    syncCoordinator.conversationCache.remove(ImSyncCoordinator.conversationKey(conversationScope, conversationId))
    eventBus.post(ConversationUpdateEvent(conversationId))
    return remote
}
