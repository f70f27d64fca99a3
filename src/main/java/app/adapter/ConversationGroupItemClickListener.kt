/*
 * Handles a click on a row of the conversation-group detail list and picks one of three actions by
 * mode. Mode 0 removes the row with an animation and unassigns the conversation, mode 1 asks the
 * view model to pin the message, and any other value removes the row and deletes the message.
 * Every branch reaches the activity and view model through adapter.pinAction, so a null pinAction
 * makes the click do nothing.
 */
package app.adapter

import android.view.View
import app.im.conversationgroup.UnassignFriendAction
import app.util3.MessageListHelper
import com.ixrivel.feature.im.adapter.home.ConversationGroupDetailAdapter
import com.ixrivel.feature.im.model.ImMessage

/**
 * The item is the row this listener was created for, and mode is fixed at that time.
 */
internal class ConversationGroupItemClickListener(
    private val adapter: ConversationGroupDetailAdapter,
    private val item: ImMessage,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val listener = adapter.pinAction
                if (listener != null) {
                    val activity = listener.activity
                    // The row leaves rvMembers before any id check, so a blank conversation id or
                    // an empty conversationGroupId still removes it but launches no unassign.
                    MessageListHelper.removeMessageWithAnimation(
                        activity.adapter,
                        item,
                        activity.binding.rvMembers,
                    )
                    val viewModel = activity.viewModel
                    // Trimming makes an id of only spaces count as empty, and the trimmed id is
                    // the one passed on.
                    val trimmed = item.conversationId.trim()
                    if (trimmed.isNotEmpty() && viewModel.conversationGroupId.isNotEmpty()) {
                        // The action object is built with the view model and trimmed id, then
                        // called with the launched block's receiver.
                        viewModel.launchSilent { UnassignFriendAction(viewModel, trimmed)(this) }
                    }
                }
            }

            1 -> {
                val listener = adapter.pinAction
                if (listener != null) {
                    val viewModel = listener.activity.viewModel
                    val trimmed = item.conversationId.trim()
                    // The same two id checks as mode 0 apply, but the view model gets the whole
                    // item rather than the trimmed id.
                    if (trimmed.isNotEmpty() && viewModel.conversationGroupId.isNotEmpty()) {
                        // The view model asks for the inverse of the pin state at click time.
                        viewModel.pinMessage(item)
                    }
                }
            }

            else -> {
                val listener = adapter.pinAction
                if (listener != null) {
                    val activity = listener.activity
                    // As in mode 0, the row is removed before the id is checked.
                    MessageListHelper.removeMessageWithAnimation(
                        activity.adapter,
                        item,
                        activity.binding.rvMembers,
                    )
                    val viewModel = activity.viewModel
                    val trimmed = item.conversationId.trim()
                    // Delete checks only the conversation id, not conversationGroupId.
                    if (trimmed.isNotEmpty()) {
                        viewModel.deleteMessage(item)
                    }
                }
            }
        }
    }
}
