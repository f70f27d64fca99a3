/*
 * Loads the newest page of a conversation's messages through the sync coordinator, then reconciles
 * the conversation. It fails early when no user is logged in.
 */
package app.im.service

import app.im.sync.HistoryLoadMode
import kotlin.math.max

class RecentMessagesLoader(
    private val type: Int,
    private val minSeq: Long,
    private val repo: ImRealtimeServiceImpl,
    private val conversationId: String
) {
    suspend fun load(): Result<Any?> {
        val userId = repo.userSession.getUserId()
        if (userId <= 0L) return Result.failure(IllegalStateException("未登录"))

        val localMaxSeq = repo.fetchLatestSeq(
            userId, conversationId, type
        )
        // The starting seq is the larger of the local latest seq and minSeq clamped at 0. For
        // example, a minSeq of -5 with a local seq of 0 gives 0, which means an initial load.
        val seq = max(
            minSeq.coerceAtLeast(0L),
            localMaxSeq
        )
        val mode = if (seq <= 0L) {
            HistoryLoadMode.INITIAL_RECENT
        } else {
            HistoryLoadMode.INCREMENTAL
        }
        val result = repo.syncCoordinator().handleMessagesLoadPreviewLocked(
            conversationId,
            type,
            mode,
            seq,
            20
        )
        // Reconciliation runs whether the load succeeded or failed.
        return result.also {
            repo.reconcileConversation(
                userId, conversationId, type
            )
        }
    }
}
