/*
 * Loads the conversation list through the sync coordinator for the session user. An empty user id
 * fails early, and exceptions during loading become a failed Result.
 */
package app.im.service

import app.util3.AuthSession

/**
 * 以当前 userId 拉取会话列表；userId 为空时返回失败。
 */
suspend fun messageFetch(
    repository: ImRealtimeServiceImpl,
    limit: Int,
    items: List<String>,
    forceRefresh: Boolean,
): Result<Int> {
    val userId = AuthSession.getUserIdString()
    if (userId.isEmpty()) {
        return Result.failure(IllegalArgumentException("userId 不能为空"))
    }
    val r = runCatching {
        repository.syncCoordinator().loadConversationList(
            userId, limit, items, forceRefresh,
        )
    }
    return r
}
