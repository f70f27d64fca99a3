/*
 * Asks the sync coordinator to fetch conversations for a session, logging and swallowing any
 * failure so the caller carries on.
 */
package app.im.service

import app.location2.Logger2

internal suspend fun ImRealtimeServiceImpl.pullPublicSessionCompensation(sessionId: String) {
    runCatching {
        syncCoordinator().fetchConversations(sessionId)
    }.onFailure { error ->
        Logger2.quiet(TAG) { "补偿拉取公开会话失败: ${error.message.orEmpty()}" }
    }
}
