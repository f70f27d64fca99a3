/*
 * Observes conversations of the given type, passes the stream through StepFlow and FlowTransform,
 * and feeds each emission to a ChatSessionResolver built from the same repository, conversation
 * id, group id and type.
 */
package app.chat.ui

import app.privatespace.chat.StepFlow
import app.util3.CloseableUtils
import com.ixrivel.core.base.FlowTransform

class ConversationLabelLoader(
    private val type: Int,
    private val groupId: Long,
    private val repository: FriendChatViewModel,
    private val conversationId: String,
) {

    suspend fun load() {
        val flow = CloseableUtils.adaptFlow(
            FlowTransform(
                StepFlow(repository.imService.observeConversations(type), conversationId, 8),
                5
            )
        )
        // collect suspends, so load() returns only when the adapted flow completes or the calling
        // coroutine is cancelled.
        flow.collect(ChatSessionResolver(repository, conversationId, groupId, type))
    }
}
