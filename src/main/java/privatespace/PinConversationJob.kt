/*
 * Pins or unpins a conversation through the IM service. It shows a network-error toast instead
 * when the held user id is blank or when the call fails.
 */
package privatespace

import app.util3.CurrentUserHolder

internal class PinConversationJob(
    private val viewModel: PrivateSpaceViewModel2,
    private val conversationId: String,
    private val pinned: Boolean,
    private val pinCategory: Int
) {
    suspend fun run() {
        if (CurrentUserHolder.getUserIdString().trim().isEmpty()) {
            viewModel.showToast(R.string.im_network_error)
            return
        }
        // getOrElse unwraps the Result returned by pinConversation, so a thrown exception and a
        // returned failure both end in the same toast.
        runCatching {
            viewModel.imService.pinConversation(conversationId, pinned, pinCategory)
        }.getOrElse { Result.failure(it) }.onFailure {
            viewModel.showToast(R.string.im_network_error)
        }
    }
}
