/*
 * Fetches conversations for the signed-in user when an id exists, ignoring any failure, then
 * launches group and hidden-member syncs and refreshes sender previews.
 */
package app.im.conversationgroup

import app.util3.AuthSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun ConversationListViewModel.syncConversations(scope: CoroutineScope) {
  runCatching {
    val userId = AuthSession.getUserIdString().trim()
    if (userId.isNotEmpty()) {
      realtimeService.fetchConversations(userId)
    }
  }
    scope.launch { fetchGroupsSuspend() }
    scope.launch { syncHiddenMembers() }
    refreshGroupSenderPreviews()
}
