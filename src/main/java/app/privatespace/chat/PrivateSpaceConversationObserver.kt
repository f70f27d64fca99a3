package app.privatespace.chat

import Q4.s5_2
import com.ixrivel.core.base.FlowOperator

/**
 * 订阅会话列表变化，交给 ConversationCollector 处理。
 */
class PrivateSpaceConversationObserver(
    private val sinceTime: Long,
    private val viewModel: ChatInfoViewModel,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        // Observes conversation changes and keeps only those matching conversationId.
        val conversations = viewModel.imService.observeConversations(1)
        val filtered = ConversationFilterFlow(conversations, conversationId, 1)
        // collect suspends for as long as the flow keeps emitting, so this call does not return
        // until then.
        s5_2.g(FlowOperator(filtered, 2)).collect(ConversationCollector(sinceTime, viewModel))
    }
}
