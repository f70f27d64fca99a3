/*
 * Wraps the IM service's conversation stream for this group in StepFlow and ErrorFlow, adapts it
 * through FlowOperators, and collects every item into an ObserverDispatcher bound to the view
 * model.
 */
package app.privatespace.group

import app.flow.FlowOperators
import app.main.ObserverDispatcher
import app.privatespace.chat.StepFlow
import com.ixrivel.core.base.ErrorFlow
import kotlinx.coroutines.flow.Flow

class ObserveConversationsCollector(
    private val viewModel: PrivateSpaceInviteViewModel,
    private val groupId: String,
) {
    suspend fun collect() {
        var flow: Flow<Any?>
        flow = FlowOperators.adapt(
            ErrorFlow(
                StepFlow(
                    viewModel.imService.observeConversations(1),
                    groupId,
                    2,
                ),
                3,
            ),
        )
        // Suspends until the adapted flow completes or the calling coroutine is cancelled.
        flow.collect(
            ObserverDispatcher(15, viewModel),
        )
    }
}
