/*
 * Pages older history through the sync coordinator, then refreshes the conversation summary if the
 * user id is positive.
 */
package app.im.service

import app.im.sync.HistoryLoadMode

/** 向上拉取更早历史，已登录时随后刷新会话摘要。 */
internal suspend fun ImRealtimeServiceImpl.loadOlderMessages(conversationId: String, conversationType: Int, limit: Int) =
    syncCoordinator().loadPreviewLocked(
        conversationId,
        conversationType,
        HistoryLoadMode.LOAD_OLDER,
        0L,
        limit.coerceAtLeast(1),
    ).also {
        // also returns the load result unchanged; a uid of 0 or less skips the refresh.
        session.userId().takeIf { uid -> uid > 0L }?.let { uid -> refreshConversationSummary(uid, conversationId, conversationType) }
    }
