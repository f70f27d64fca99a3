/*
 * Maps a Pair of conversation id and user id to a repository flow and forwards every value it
 * emits into the given collector, with the mode choosing messages or conversations.
 */
package app.chat.ui

import app.privatespace.chat.StepFlow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationObserveLambda(
    private val mode: Int,
    private val job: AssignAdminJob,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun runSuspend(collector: FlowCollector<Any?>, it: Any?) {
        val p = it as Pair<String, Int>
        val conversationId = p.first
        val userId = p.second
        // Mode 0 observes messages; every other mode observes conversations through StepFlow.
        if (mode == 0) {
            // An empty conversation id emits one empty value instead of querying the repository.
            val source = if (conversationId.isEmpty()) {
                kotlinx.coroutines.flow.flowOf(emptyList<Any>())
            } else {
                job.repository.observeMessages(conversationId, userId, 2000)
            }
            source.collect(collector)
        } else {
            val source = if (conversationId.isEmpty()) {
                kotlinx.coroutines.flow.flowOf("")
            } else {
                val flow = job.repository.observeConversations(userId)
                StepFlow(flow, conversationId, 7)
            }
            source.collect(collector)
        }
    }
}
