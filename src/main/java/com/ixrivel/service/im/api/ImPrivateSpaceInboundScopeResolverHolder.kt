package com.ixrivel.service.im.api

/**
 * 静态持有者：上层通过 [register] 注入 [ImPrivateSpaceInboundScopeResolver]。
 */
object ImPrivateSpaceInboundScopeResolverHolder {

    /**
     * Volatile, so a registration on one thread is seen by callers on other threads.
     */
    @Volatile
    private var resolver: ImPrivateSpaceInboundScopeResolver? = null

    fun register(resolver: ImPrivateSpaceInboundScopeResolver) {
        this.resolver = resolver
    }

    /** The scope the registered resolver gives an inbound message; [msgScope] as it came when none is registered. */
    suspend fun resolve(sessionId: String, sessionType: Int, senderId: String, msgScope: Int): Int =
        resolver?.resolveInboundMsgScope(sessionId, sessionType, senderId, msgScope) ?: msgScope
}
