/*
 * Clears a conversation's unread count locally, doing nothing when the user id is blank and
 * discarding any exception.
 */
package addfriend.ui

import app.util3.CurrentUserHolder

internal suspend fun GroupListViewModel.clearUnread(conversationId: String) {
    val userId = CurrentUserHolder.getUserIdString().trim()
    if (userId.isEmpty()) return
    runCatching {
        imService.clearConversationUnreadLocally(conversationId, 0)
    }
}
