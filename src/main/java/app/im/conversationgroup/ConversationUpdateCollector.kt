/*
 * Reacts to each realtime conversation update by refreshing that conversation. For group
 * conversations it also reloads social groups when the group is not yet known. When the last
 * message is an unresolvable revoke notice, it sets a timed pending-rejoin entry for the
 * conversation.
 */
package app.im.conversationgroup

import androidx.lifecycle.viewModelScope
import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ConversationUpdateCollector(
  private val viewModel: ConversationListViewModel,
  scope: CoroutineScope,
) : FlowCollector<ConversationUpdateEvent> {
  override suspend fun emit(value: ConversationUpdateEvent) {
    handleUpdate(value)
  }

  private suspend fun handleUpdate(event: ConversationUpdateEvent) {
    viewModel.refreshConversation(event.conversationId)
    if (!ImConversationIds.isGroup(event.conversationId)) return
    val groupId = ImConversationIds.resolveGroupId(event.conversationId) ?: return
    // Reloads only for a positive group id that is missing from conversationsState; the reload is
    // forced and any failure is ignored.
    if (groupId > 0 && !viewModel.conversationsState.value.containsKey(groupId)) {
      runCatching { viewModel.loadSocialGroups(forceRefresh = true) }
    }
    val revokedMessage = event.lastMessageContent?.trim().orEmpty()
    if (revokedMessage.isNotEmpty() && viewModel.isUnresolvableRevokeNotice(revokedMessage)) {
      val conversationKey = event.conversationId.trim()
      if (conversationKey.isNotEmpty()) {
        // Cancelling the earlier job first keeps at most one job per conversation key. The new job
        // removes the key after the debounce delay, so a repeated notice restarts the window.
        viewModel.pendingRejoinGroups[conversationKey]?.cancel()
        viewModel.pendingRejoinGroups[conversationKey] = viewModel.viewModelScope.launch {
          delay(viewModel.loadConversationsDebounceDelayMs)
          viewModel.pendingRejoinGroups.remove(conversationKey)
        }
      }
    }
  }
}
