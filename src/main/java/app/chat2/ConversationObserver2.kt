/*
 * Observes conversations of this view model's type through StepFlow with the query and step 12,
 * and wraps the friend list in LocalIdCardSlot. It passes both streams, with a kind-2
 * ContactsFilterLambda, through s5_2 and hands the result to a ChatStateHandler built with kind 3.
 */
package app.chat2

import Q4.s5_2
import app.privatespace.chat.StepFlow
import privatespace.ContactsFilterLambda

internal suspend fun ChatDetailViewModel.conversationObserver2(query: String) {

    val conversationStep = imService.observeConversations(
        conversationType,
    )
    val conversationTick = StepFlow(conversationStep, query, 12)

    val friendAvatarStep = friendRepository.observeFriends()
    val contentRevisionStep = LocalIdCardSlot(friendAvatarStep, this, 0)
    s5_2.g(s5_2.f(conversationTick, contentRevisionStep, ContactsFilterLambda(2, null))).collect(
        ChatStateHandler(
            owner = this,
            kind = 3
        )
    )
}
