/*
 * Watches the conversation list for one conversation and passes its mute and pin state to
 * DelayedUpdateCollector, built with sinceTime and the view model.
 */
package app.privatespace.chat

import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * 订阅会话列表变化，交给 DelayedUpdateCollector 处理。
 */
class PrivateSpaceConversationObserver(
    private val sinceTime: Long,
    private val viewModel: ChatInfoViewModel,
    private val conversationId: String,
) {
    /**
     * Collecting suspends until the flow ends or the coroutine is cancelled, so the caller stays
     * blocked while observing.
     */
    suspend operator fun invoke() {
        val conversations = viewModel.imService.observeConversations(1)
        val filtered = StepFlow(conversations, conversationId, 1) as Flow<ConversationVO?>
        // Nulls are dropped and consecutive equal states skipped, so the collector only sees real
        // changes.
        filtered.filterNotNull().map { ConversationSwitchState(it.isMuted, it.isPinned, false, it.targetId) }
            .distinctUntilChanged().collect(DelayedUpdateCollector(sinceTime, viewModel))
    }
}
