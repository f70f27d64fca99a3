/*
 * Feeds each member map state value to a ChatDetailHandler built with kind 4.
 */
package app.chat2

internal suspend fun ChatFragment.conversationCollector() {
    val owner = this
    viewModel.memberMapState.collect(
        ChatDetailHandler(
            owner = owner,
            kind = 4
        )
    )
}
