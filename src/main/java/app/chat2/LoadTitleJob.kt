/*
 * Suspends until the conversation id flow emits a non-null value, then returns that value.
 */
package app.chat2

import kotlinx.coroutines.flow.first

class LoadTitleJob(
    private val viewModel: ChatDetailViewModel
) {
    suspend fun run() = viewModel.conversationIdFlow.first { it != null }
}
