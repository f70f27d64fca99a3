/*
 * Calls repository.resolveP2p for the P2P conversation between the logged-in user and firstId,
 * once for scope 0 and once for scope 1. This runs only when at least one trimmed raw value is
 * non-empty.
 */
package app.im.service

import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * 为当前用户与 [firstId] 的 P2P 单聊会话，在 scope 0 和 1 下分别调用 resolveP2p。
 */
internal suspend fun resolveP2pConversation(
    firstId: Long,
    repository: ImRealtimeServiceImpl,
    firstRaw: String?,
    secondRaw: String?
) {
    if (firstId <= 0L) return
    val first = firstRaw?.trim().takeUnless { it.isNullOrEmpty() }
    val second = secondRaw?.trim().takeUnless { it.isNullOrEmpty() }
    if (first == null && second == null) return
    // Token expiry is cleared before userId is read, even when the function then returns because
    // nobody is logged in.
    repository.session.clearTokenExpiry()
    val userId = repository.session.userId
    if (userId <= 0L) return
    val conversationId = ImConversationIds.buildP2p(userId, firstId)
    if (conversationId.isEmpty()) return
    val scopes = listOf(0, 1)
    for (scope in scopes) {
        repository.resolveP2p(userId, conversationId, scope, first, second)
    }
}
