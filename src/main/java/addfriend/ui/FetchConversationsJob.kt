/*
 * Fetches conversations for the current user; a blank user id skips the call, and runCatching
 * discards any exception.
 */
package addfriend.ui

import app.util3.CurrentUserHolder

internal suspend fun GroupListViewModel.fetchConversations() {
    runCatching {
        val userId = CurrentUserHolder.getUserIdString().trim()
        if (userId.isNotEmpty()) imService.fetchConversations(userId)
    }
}
