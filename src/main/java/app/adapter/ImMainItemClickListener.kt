/*
 * Handles a click on a row of the home conversation list, where a row is either a plain
 * conversation or a conversation-group folder. Mode 0 opens the join-group sheet for plain
 * conversations, mode 1 flips the pinned state, and any other mode removes the row with an
 * animation and then hides the folder or deletes the conversation. Folders are keyed by
 * conversationGroupFolderId() and use launchSilent. Plain conversations are keyed by
 * conversationId plus msgScope and launch in viewModelScope. All shared state comes from
 * adapter.pinAction.state, so a null pinAction turns every mode into a no-op.
 */
package app.adapter

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.im.conversationgroup.DeleteConversationWithRefreshCoroutine
import app.im.conversationgroup.HideGroupFolderCoroutine
import app.im.conversationgroup.JoinConversationGroupBottomSheet
import app.im.conversationgroup.PinConversationAction
import app.im.conversationgroup.SetConversationPinnedAction
import app.util3.MessageListHelper
import com.ixrivel.feature.im.adapter.home.ImMainAdapter
import com.ixrivel.feature.im.model.ImMessage
import kotlinx.coroutines.launch

internal class ImMainItemClickListener(
    private val adapter: ImMainAdapter,
    private val item: ImMessage,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val listener = adapter.pinAction
                // Folders and system conversations are excluded, so tapping them in this mode does
                // nothing.
                if (listener != null && !item.isConversationGroupFolder && !item.isSystemConversation) {
                    val state = listener.state
                    val activity = state.activity
                    // The state may hold no activity, for example when none is attached, and then
                    // no sheet is shown.
                    if (activity != null) {
                        val conversationId = item.conversationId
                        val fragmentManager = activity.supportFragmentManager
                        // Only one join sheet may be shown at a time.
                        if (fragmentManager.findFragmentByTag("JoinConversationGroupSheet") == null) {
                            val sheet = JoinConversationGroupBottomSheet()
                            // The sheet gets the untrimmed conversation id under the key
                            // "conversation_id".
                            sheet.arguments = bundleOf("conversation_id" to conversationId)
                            sheet.show(fragmentManager, "JoinConversationGroupSheet")
                        }
                    }
                }
            }

            1 -> {
                val listener = adapter.pinAction
                if (listener != null) {
                    val state = listener.state
                    if (item.isConversationGroupFolder) {
                        // A folder row with no folder id ignores the pin click.
                        val folderId = item.conversationGroupFolderId()
                        if (folderId != null) {
                            val viewModel = state.viewModel
                            // The target state is the inverse of the item's current flag, read at
                            // click time. For example, isPinned true gives newPinned false, which
                            // is an unpin request.
                            val newPinned = !item.isPinned
                            val trimmed = folderId.trim()
                            if (trimmed.isNotEmpty()) {
                                // Folder pins go through launchSilent with the trimmed folder id
                                // and carry no msgScope.
                                viewModel.launchSilent {
                                    SetConversationPinnedAction(
                                        viewModel,
                                        trimmed,
                                        newPinned
                                    )(this)
                                }
                            }
                        }
                    } else {
                        val viewModel = state.viewModel
                        val conversationId = item.conversationId
                        val newPinned = (!item.isPinned)
                        // msgScope is read from the item at click time and passed to the pin
                        // action unchanged.
                        val msgScope = item.msgScope
                        val trimmed = conversationId.trim()
                        if (trimmed.isNotEmpty()) {
                            // Plain conversations launch directly in viewModelScope, and the
                            // action is called with the coroutine scope as receiver.
                            viewModel.viewModelScope.launch {
                                PinConversationAction(
                                    viewModel,
                                    trimmed,
                                    newPinned,
                                    msgScope,
                                )(this)
                            }
                        }
                    }
                }
            }

            else -> {
                val listener = adapter.pinAction
                if (listener != null) {
                    val state = listener.state
                    if (item.isConversationGroupFolder) {
                        val folderId = item.conversationGroupFolderId()
                        if (folderId != null) {
                            // A null folder id leaves the row in place. A folder id that is blank
                            // after trimming still removes the row but launches no hide.
                            MessageListHelper.removeMessageWithAnimation(
                                state.adapter,
                                item,
                                state.binding.recyclerView,
                            )
                            val viewModel = state.viewModel
                            val trimmed = folderId.trim()
                            if (trimmed.isNotEmpty()) {
                                // The hide coroutine is called with no arguments, unlike the pin
                                // actions, which get the scope.
                                viewModel.launchSilent { HideGroupFolderCoroutine(viewModel, trimmed)() }
                            }
                        }
                    } else {
                        // The row is removed before the id check, so a blank conversation id drops
                        // the row without a delete.
                        MessageListHelper.removeMessageWithAnimation(state.adapter, item, state.binding.recyclerView)
                        val viewModel = state.viewModel
                        val conversationId = item.conversationId
                        val msgScope = item.msgScope
                        val trimmed = conversationId.trim()
                        if (trimmed.isNotEmpty()) {
                            // The delete object itself is the coroutine body, so it runs as the
                            // launched block in viewModelScope.
                            viewModel.viewModelScope.launch(
                                block = DeleteConversationWithRefreshCoroutine(
                                    viewModel,
                                    trimmed,
                                    msgScope,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
