/*
 * Maps an integer action code to an action on the group chat info activity. Codes 0 to 5 each run
 * one method and return Unit, and any other code returns a MessageListAdapter built from invite,
 * remove and a GroupMemberActionRef. Only removeLabel and clearHistory read view model state. When
 * there is nothing to act on they emit false on a channel; otherwise they launch a task in the
 * view model's scope.
 */
package app.privatespace.group

import androidx.lifecycle.viewModelScope
import app.chat.privatespace.MessageListAdapter
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity
import kotlinx.coroutines.launch

internal class GroupInfoActions(
    private val activity: PrivateSpaceGroupChatInfoActivity,
    private val action: Int
) : Function0<Any> {
    fun close() {
        activity.finish()
    }

    fun openManagement() {
        activity.openGroupManagement()
    }

    fun removeLabel() {
        val viewModel = activity.viewModel
        val labelId = activity.currentLabelId
        // Without a positive label id nothing is removed, and false goes out on memberChannel
        // instead.
        if (labelId <= 0L) {
            viewModel.memberChannel.tryEmit(false)
        } else {
            // The conversation id is read before launching, so the task uses the state as it is at
            // the time of the call.
            val conversationId = viewModel.uiState.value.conversationId
            viewModel.viewModelScope.launch {
                RemoveGroupLabelTask(viewModel, labelId, conversationId).run()
            }
        }
    }

    fun clearHistory() {
        val viewModel = activity.viewModel
        val conversationId = viewModel.uiState.value.conversationId
        // An empty conversation id skips the clear job and emits false on closeChannel.
        if (conversationId.length == 0) {
            viewModel.closeChannel.tryEmit(false)
        } else {
            viewModel.viewModelScope.launch {
                ClearConversationJob(viewModel, conversationId).run()
            }
        }
    }

    fun invite() {
        activity.openInviteFriends()
    }

    fun remove() {
        activity.openRemoveMembers()
    }

    override fun invoke(): Any {
        when (action) {
            0 -> close()
            1 -> openManagement()
            2 -> removeLabel()
            3 -> clearHistory()
            4 -> invite()
            5 -> remove()
            else -> return MessageListAdapter(
                ::invite,
                ::remove,
                GroupMemberActionRef(0, activity),
            )
        }
        // Codes 0 to 5 reach this line, so they always return Unit.
        return Unit
    }
}
