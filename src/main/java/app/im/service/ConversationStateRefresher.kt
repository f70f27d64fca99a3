/*
 * Re-syncs one conversation for the logged-in user with scope 0. If the sync coordinator reports
 * it cleared a stale summary, it emits an update event for that conversation. Every failure is
 * returned as a failed Result instead of being thrown.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent

internal class ConversationStateRefresher(

    private val repository: ImRealtimeServiceImpl,

    private val conversationIdArg: String,

) {
    suspend operator fun invoke(): Result<Unit> {

        return runCatching {
            val conversationId = conversationIdArg.trim()
            // check throws IllegalStateException, which runCatching turns into a failed Result.
            check(conversationId.isNotEmpty()) { "conversationId 不能为空" }
            val userId = repository.userSession.currentUserId()
            check(userId > 0) { "未登录" }
            repository.syncConversation(conversationId, 0)
            if (repository.syncCoordinator().clearSummaryIfStale(userId, conversationId)) {
                repository.events.tryEmit(
                    ConversationUpdateEvent(
                        conversationId = conversationId,
                        msgScope = 0,
                    ),
                )
            }
        }
    }
}
