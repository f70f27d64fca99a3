/*
 * Feeds each conversation event to a ChatDetailHandler built with kind 3.
 */
package app.chat2

internal suspend fun ChatFragment.conversationFlowCollector() {
    viewModel.conversationEvents.collect(
        ChatDetailHandler(
            owner = this,
            kind = 3
        )
    )
}
