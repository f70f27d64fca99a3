package com.ixrivel.service.im.api

/**
 * IM 入站消息的隐私空间归属判定。
 */
interface ImPrivateSpaceInboundScopeResolver {
    /** Returns the msgScope an inbound message of this session is stored under. */
    suspend fun resolveInboundMsgScope(sessionId: String, sessionType: Int, senderId: String, msgScope: Int): Int
}
