/*
 * Takes raw reply-quote strings and returns a list in the same order, where quotes that need
 * display enrichment are enriched from their referenced message entity. It parses each string and
 * gathers distinct trimmed server ids. It loads matches in one DAO batch, then looks up misses one
 * by one.
 */
package app.im.service

import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.protocol.ImReplyQuoteCodec

/**
 * 批量引用类消息回填展示用 JSON
 */
object QuoteMessageResolver {

    suspend fun resolve(
        client: ImRealtimeServiceImpl,
        requestIds: Collection<String>,
    ): List<String> {
        if (requestIds.isEmpty()) return emptyList()
        val ownerId = client.userSession.currentUserId()
        val parsedList = requestIds.map { raw -> raw to ImReplyQuoteCodec.parse(raw) }
        val serverIds = parsedList.mapNotNull { (_, snapshot) ->
            snapshot?.takeIf { ImReplyQuoteCodec.needsDisplayEnrichment(it) }
                ?.serverMsgId?.trim()?.takeIf { it.isNotEmpty() }
        }.distinct()
        // No quote needs enrichment, so the input is copied back unchanged.
        if (serverIds.isEmpty()) return ArrayList(requestIds)

        val byId = HashMap<String, ChatMessageEntity>(serverIds.size * 2)
        // Only the current user's entities are indexed; a non-positive current user id turns this
        // filter off.
        client.chatMessageDao.getMessagesByServerIds(serverIds)
            .forEach { entity ->
                if (ownerId <= 0L || entity.ownerUserId == ownerId) {
                    // Each entity is indexed by server id, id and clientMsgId, so a key matches
                    // whichever of these it equals.
                    entity.serverMsgId?.trim()?.takeIf { it.isNotEmpty() }?.let { byId[it] = entity }
                    byId[entity.id] = entity
                    entity.clientMsgId.trim().takeIf { it.isNotEmpty() }?.let { byId[it] = entity }
                }
            }
        // 批量查询未命中的 id 依次按消息 id、clientMsgId 单独查找
        serverIds.forEach { key ->
            if (key !in byId) {
                val entity = client.chatMessageDao.getMessageById(key)
                    ?: client.chatMessageDao.getByClientMsgId(key)
                if (entity != null && (ownerId <= 0L || entity.ownerUserId == ownerId)) {
                    byId[key] = entity
                }
            }
        }
        // Quotes that fail to parse, need no enrichment or have no matching entity pass through as
        // the raw string.
        return parsedList.map { (raw, snapshot) ->
            if (snapshot != null && ImReplyQuoteCodec.needsDisplayEnrichment(snapshot)) {
                val entity = byId[snapshot.serverMsgId.trim()]
                if (entity != null) ImReplyQuoteCodec.enrichFromReferencedEntity(raw, entity) else raw
            } else {
                raw
            }
        }
    }
}
