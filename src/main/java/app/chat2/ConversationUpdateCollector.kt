/*
 * Feeds each conversation update to a ChatDetailHandler built with kind 5.
 */
package app.chat2

internal suspend fun ChatFragment.conversationUpdateCollector() {
    val owner = this
    viewModel.conversationUpdates.collect(
        ChatDetailHandler(
            owner = owner,
            kind = 5
        )
    )
}
