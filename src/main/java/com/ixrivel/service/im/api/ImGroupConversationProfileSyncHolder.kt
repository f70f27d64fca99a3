/*
 * Process-wide slot for a single ImGroupConversationProfileSync. register replaces any earlier
 * instance, and syncIfNeeded does nothing until one is registered.
 */
package com.ixrivel.service.im.api

/**
 * 静态持有者：上层通过 [register] 注入 [ImGroupConversationProfileSync]；
 * 调用方可经 [syncIfNeeded] 触发同步。
 */
object ImGroupConversationProfileSyncHolder {

    /**
     * Volatile makes a registration on one thread visible to coroutines running on others.
     */
    @Volatile
    private var sync: ImGroupConversationProfileSync? = null

    fun register(sync: ImGroupConversationProfileSync) {
        this.sync = sync
    }

    fun unregister() {
        sync = null
    }

    suspend fun syncIfNeeded(groupId: Long, conversationId: String, msgScope: Int) {
        // Group ids of zero or below are ignored.
        if (groupId <= 0L) return
        // The local copy keeps a concurrent unregister from nulling the reference mid-call.
        val sync = this.sync ?: return
        // The conversation id is trimmed before it is forwarded.
        sync.syncIfNeeded(groupId, conversationId.trim(), msgScope)
    }
}
