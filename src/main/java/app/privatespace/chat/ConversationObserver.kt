/*
 * Takes the conversation flow from the view model's IM service and wraps it with conversationId
 * and variant 0. It then collects the result into an IncomingCallActivityComponent bound to the
 * same view model.
 */
package app.privatespace.chat

import app.util3.transformFlow

internal class ConversationObserver(
    private val source: ChatInfoViewModel,
    private val conversationId: String,
) {
    suspend fun invoke() {
        val flow = source.imService.observeConversations(1)
        val remarkFlow = transformFlow(CustomerServiceViewModel(flow, conversationId, 0))
        remarkFlow.collect(IncomingCallActivityComponent(source, 1))
    }
}
