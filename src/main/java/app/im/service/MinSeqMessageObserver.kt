package app.im.service

import com.ixrivel.core.base.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the messages of a conversation starting at the given sequence,
 * or an empty list when the owner, conversation id or sequence is invalid.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.minSeqMessageObserver(
    collector: FlowCollector<Any?>,
    platformUid: Long,
    conversationId: String,
    minSeq: Long,
    limit: Int,
    msgScope: Int,
) {
    val ownerId = resolveConversationId(platformUid)
    val normalizedConversationId = conversationId.trim()
    // Any one of these gives one empty list: no owner, a blank trimmed id, or a non-positive start
    // sequence.
    val flow: Flow<Any?> = if (ownerId <= 0L || normalizedConversationId.isEmpty() || minSeq <= 0L) {
        flowOf(emptyList<Any>())
    } else {
        // A non-positive limit clamps to 1, unlike the recent observer: 0 gives 1, and 9000 gives
        // 2000.
        val safeLimit = limit.coerceIn(1, 2000)
        MappedFlow(
            chatMessageDao.observeFromMinSeq(
                ownerUserId = ownerId,
                conversationId = normalizedConversationId,
                msgScope = msgScope,
                minSeq = minSeq,
                limit = safeLimit,
            ),
            15,
        )
    }
    collector.emitAll(flow)
}
