package app.im.service

import com.ixrivel.core.base.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the most recent messages of a conversation for the resolved owner,
 * or an empty list when no owner is resolved.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.recentMessageObserver(
    collector: FlowCollector<Any?>,
    platformUid: Long,
    conversationId: String,
    limit: Int,
    msgScope: Int,
) {
    val ownerId = resolveConversationId(platformUid)
    // A non-positive owner id gives one empty list instead of a query.
    val flow: Flow<Any?> = if (ownerId <= 0L) {
        flowOf(emptyList<Any>())
    } else {
        // A non-positive limit means the 2000 cap. Larger values are clamped: 5000 gives 2000.
        val safeLimit = if (limit > 0) limit.coerceIn(1, 2000) else 2000
        MappedFlow(chatMessageDao.observeRecentByConversation(ownerId, conversationId, msgScope, safeLimit), 14)
    }
    collector.emitAll(flow)
}
