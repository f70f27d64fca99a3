/*
 * Keeps favorite entries in memory, in a concurrent map keyed by collectId so several threads can
 * read and write it. Every operation that takes an id ignores ids of 0 or below.
 */
package com.ixrivel.feature.im.model.favorite

import java.util.concurrent.ConcurrentHashMap

/**
 * 收藏实体的进程内缓存，按 collectId 索引。
 */
class MessageFavoriteCache {
    private val byCollectId = ConcurrentHashMap<Long, ChatMessageFavoriteEntry>()

    fun get(collectId: Long): ChatMessageFavoriteEntry? {
        if (collectId <= 0L) return null
        return byCollectId[collectId]
    }

    fun put(entry: ChatMessageFavoriteEntry) {
        // Entries with no valid collectId are dropped silently, so get never returns them.
        if (entry.collectId <= 0L) return
        byCollectId[entry.collectId] = entry
    }

    fun putAll(entries: Collection<ChatMessageFavoriteEntry>) {
        entries.forEach(::put)
    }

    fun remove(collectId: Long) {
        if (collectId <= 0L) return
        byCollectId.remove(collectId)
    }

    fun clear() {
        byCollectId.clear()
    }
}
