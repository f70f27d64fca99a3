/*
 * Starts a forward send from the pick screen: kind 0 sends an image path and any other kind sends
 * a share payload, each to the target's conversation ids inside viewModel.launch. The send's
 * Boolean result goes to a completion callback built here, ForwardDoneCallback for images and
 * ChatHistorySearchResultHandler for payloads.
 */
package app.chat

import app.chat.ui.ChatHistorySearchResultHandler
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity

class ForwardSendTask(
    private val activity: ChatForwardPickActivity,
    private val target: ChatForwardPickResult,
    private val data: Any,
    private val requestCode: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val imagePath = data as String
                val onDone = ForwardDoneCallback(activity, target, requestCode)
                // Ids are trimmed, emptied ones are dropped and repeats are removed, so [" a", "a
                // ", ""] becomes ["a"]; nothing is sent if the list ends up empty.
                val ids =
                    target.conversationIds
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .distinct()
                // A blank image path also stops the send, and then the callback is never run.
                if (ids.isNotEmpty() && !imagePath.isBlank()) {
                    viewModel.launch(true, false) {
                        onDone(viewModel.sendImageToConversations(ids, imagePath))
                    }
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val payload = data as CoreSharePayload
                val onDone =
                    ChatHistorySearchResultHandler(
                        activity,
                        payload,
                        target,
                        requestCode,
                    )
                val ids =
                    target.conversationIds
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .distinct()
                if (ids.isNotEmpty()) {
                    viewModel.launch(true, false) {
                        onDone(viewModel.sendSharePayloadToConversations(ids, payload))
                    }
                }
            }
        }
    }
}
