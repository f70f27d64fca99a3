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
}
