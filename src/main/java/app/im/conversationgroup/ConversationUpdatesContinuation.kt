/*
 * Suspends while collecting realtime conversation updates, handing each one to a
 * ConversationUpdateCollector for this view model.
 */
package app.im.conversationgroup

import kotlinx.coroutines.CoroutineScope

suspend fun ConversationListViewModel.observeConversationUpdates(scope: CoroutineScope) {
    realtimeService.conversationUpdates.collect(ConversationUpdateCollector(this, scope))
}
