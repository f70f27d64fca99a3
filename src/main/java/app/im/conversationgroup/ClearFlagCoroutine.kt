/*
 * Clears the view model's refreshing flag, then reloads the current page of conversations with
 * false as the second argument.
 */
package app.im.conversationgroup

import kotlinx.coroutines.CoroutineScope

class ClearFlagCoroutine(
    private val viewModel: ConversationGroupViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Takes a second argument and ignores it, delegating to the primary constructor.
     */
    constructor(viewModel: ConversationGroupViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshingState.value = false
        viewModel.loadConversationPage(viewModel.currentPage, false)
    }
}
