/*
 * Loads one more page of messages for a conversation and, while an auto-load budget lasts, chains
 * another load through the view model. The finally block clears the loading flags on every exit,
 * including the early return, before any chained request is made.
 */
package app.chat2

import kotlinx.coroutines.delay

class LoadMoreMessages(
    private val viewModel: ChatDetailViewModel,
    private val conversationId: String
) {

    suspend operator fun invoke() {
        var batchIncluded = false
        try {
            val isOlder = viewModel.isOlderLoad(conversationId)
            if (!viewModel.canLoadMore(conversationId)) return
            val count = viewModel.messagePage.value.loadedCount
            val remaining = viewModel.realtimeService.countConversationMessages(
                conversationId,
                viewModel.spaceMode
            )
            // Newer loads ask for more when over count+20 remain: with count 100 and remaining 500
            // the request is 40; with count 1990 and remaining 3000 the 2000 cap gives 10, raised
            // to 20.
            var actualRequest = 20
            if (!isOlder) {
                if (remaining > count + 20) {
                    // 一次最多补 40 条，且总数不超过 2000
                    val batchSize = minOf(40, remaining - count)
                    val maxSafeSize = minOf(batchSize, 2000 - count)
                    actualRequest = if (maxSafeSize < 20) 20 else maxSafeSize
                }
            }
            viewModel.loadMessages(
                conversationId,
                20,
                if (isOlder) 3 else 1,
                true,
                actualRequest
            )
            // Each newer load spends one unit of the auto-load budget; another load is chained
            // only if budget remains and auto-load is still on.
            if (!isOlder && viewModel.autoLoadEnabled.value && viewModel.autoLoadRemaining > 0) {
                viewModel.autoLoadRemaining--
                batchIncluded = viewModel.autoLoadRemaining > 0 && viewModel.autoLoadEnabled.value
            }
        } finally {
            viewModel.isLoadingMore = false
            viewModel.loadingMoreState.value = false
        }
        if (batchIncluded) {
            // After the pause, canLoadMore is checked again before requesting.
            delay(64)
            if (viewModel.canLoadMore(conversationId)) {
                viewModel.requestLoadMore(true)
            }
        }
    }
}
