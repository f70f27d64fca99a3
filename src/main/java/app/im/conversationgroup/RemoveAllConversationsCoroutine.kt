package app.im.conversationgroup

import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RemoveAllConversationsCoroutine(
    private val conversations: List<ConversationVO>,
    private val viewModel: ConversationListViewModel,
) {
    // Runs one job per conversation in parallel and waits for all of them.
    suspend operator fun invoke(scope: CoroutineScope): List<Unit> {
        // One Unit per conversation, in order. An empty list returns at once, and any failing job
        // makes awaitAll throw.
        return conversations.map { conversation ->
            scope.async { RemoveConversationCoroutine(viewModel, conversation).invoke() }
        }.awaitAll()
    }
}
