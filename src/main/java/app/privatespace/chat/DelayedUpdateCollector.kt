/*
 * Re-emits each conversation switch state on the view model's navigationEvents, with the blacklist
 * flag recomputed through the friend repository.
 */
package app.privatespace.chat

import kotlinx.coroutines.flow.FlowCollector

internal class DelayedUpdateCollector(
    private val delayMillis: Long,
    private val session: ChatInfoViewModel,
) : FlowCollector<ConversationSwitchState> {
    override suspend fun emit(value: ConversationSwitchState) {
        sendAfterDelay(value)
    }

    suspend fun sendAfterDelay(state: ConversationSwitchState) {
        // A non-numeric targetId falls back to delayMillis as the uid. For example, targetId "abc"
        // with delayMillis 0 skips the lookup, because only positive uids are checked.
        val uid = state.targetId.toLongOrNull() ?: delayMillis
        val isBlacklisted = if (uid > 0) {
            session.friendRepository.isBlacklisted(uid)
        } else {
            false
        }

        session.navigationEvents.emit(
            ConversationSwitchState(
                state.muted,
                state.pinned,
                isBlacklisted,
                state.targetId
            )
        )
    }
}
