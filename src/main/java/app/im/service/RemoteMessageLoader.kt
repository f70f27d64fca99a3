package app.im.service

import app.util3.AuthSession

/**
 * Sets the muted state of a conversation for the current user.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.remoteMessageLoader(
    conversationId: String,
    muted: Boolean,
    conversationScope: Int,
): Result<Unit> {
    val userId = AuthSession.userIdString
    // The coordinator's result is returned unchanged, and no local state is changed here.
    return syncCoordinator.muteConversation(userId, conversationId, muted, conversationScope)
}
