/*
 * Hands out local insertion numbers for outgoing messages, counted separately for each owner,
 * conversation and scope and held in memory for the life of the process. The first request for a
 * key seeds its counter from the highest local order that
 * ImMessageSortMetaCodec.maxLocalOrderFromMessages finds in that conversation's stored messages.
 * Later requests only increment the counter.
 */
package com.ixrivel.service.im.protocol

import com.ixrivel.service.im.data.dao.ChatMessageDao
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 本地发件按会话的自增插入序。
 */
object ImMessageLocalOrderCounter {
    private val counters = ConcurrentHashMap<String, AtomicLong>()

    /**
     * Scope and trimmed conversation id are joined with a NUL character, so ids that differ only
     * in surrounding whitespace share one counter.
     */
    private fun key(conversationId: String, msgScope: Int): String =
        "$msgScope\u0000${conversationId.trim()}"

    /**
     * Prefixing the owner id keeps each user's counters apart in the shared map.
     */
    private fun ownerKey(ownerUserId: Long, conversationId: String, msgScope: Int): String =
        "$ownerUserId\u0000${key(conversationId, msgScope)}"

    suspend fun ensureSeeded(
        chatDao: ChatMessageDao,
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int
    ) {
        val key = ownerKey(ownerUserId, conversationId, msgScope)
        if (counters.containsKey(key)) return
        val seed = ImMessageSortMetaCodec.maxLocalOrderFromMessages(
            chatDao.getAllByConversation(ownerUserId, conversationId, msgScope)
        )
        // computeIfAbsent keeps whichever counter was stored first, so two callers that both
        // passed the containsKey check cannot replace a counter that has already handed out
        // numbers.
        counters.computeIfAbsent(key) { AtomicLong(seed) }
    }

    suspend fun nextLocalOrder(
        chatDao: ChatMessageDao,
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int
    ): Long {
        ensureSeeded(chatDao, ownerUserId, conversationId, msgScope)
        val counter = counters.getValue(ownerKey(ownerUserId, conversationId, msgScope))
        synchronized(counter) {
            // With a seed of 7, the first call returns 8 and the next returns 9.
            return counter.incrementAndGet()
        }
    }
}
