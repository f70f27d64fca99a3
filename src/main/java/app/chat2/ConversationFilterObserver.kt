/*
 * Observes conversations of this view model's type through StepFlow with the query and step 13,
 * drops updates that ConversationEquality finds unchanged, and hands the rest to a
 * ChatStateHandler built with kind 4.
 */
package app.chat2

import app.privatespace.chat.StepFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ChatDetailViewModel.conversationFilterObserver(query: String) {

    val conversationStep = imService.observeConversations(
        conversationType,
    )
    val conversationTick = StepFlow(conversationStep, query, 13)
    conversationTick.distinctUntilChanged(ConversationEquality).collect(
        ChatStateHandler(
            owner = this,
            kind = 4
        )
    )
}
