package app.im.service

import com.ixrivel.core.base.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the conversations of the resolved owner in the given scope,
 * or an empty list when no owner is resolved.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.scopedTimeFlowCollector(
    collector: FlowCollector<Any?>,
    platformUid: Long,
    msgScope: Int,
) {
    val ownerId = resolveConversationId(platformUid)
    // A non-positive owner id means none was resolved, so collectors get one empty list instead of
    // a query.
    val flow: Flow<Any?> = if (ownerId <= 0L) {
        flowOf(emptyList<Any>())
    } else {
        MappedFlow(conversationDao.observeByOwnerAndScope(ownerId, msgScope), 13)
    }
    collector.emitAll(flow)
}
