/*
 * Pins or unpins one conversation through the IM service and shows a failure toast when no user id
 * is set or the call fails.
 */
package app.im.conversationgroup

import app.util3.CurrentUserHolder
import kotlinx.coroutines.CoroutineScope

internal class PinConversationAction(
    private val owner: ConversationListViewModel,
    private val conversationId: String,
    private val pinned: Boolean,
    private val mode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (CurrentUserHolder.getUserIdString().trim().isEmpty()) {
            owner.showToast(R.string.pin_failed)
            return
        }
        // runCatching catches a thrown exception, and getOrElse unwraps the service's own Result.
        // Both thrown errors and returned failures therefore reach onFailure.
        runCatching {
            owner.imService.pinConversation(
                conversationId = conversationId,
                pinned = pinned,
                msgScope = mode,
            )
        }.getOrElse { Result.failure(it) }.onFailure {
            owner.showToast(R.string.pin_failed)
        }
    }
}
