/*
 * Maps an integer code to a group info screen action, which runs when invoke is called. Delete and
 * clear-content check the current UI state, then either launch a job in viewModelScope or emit
 * false on the matching result flow. Codes 2 and 3 call the activity directly.
 */
package app.im.group

import androidx.lifecycle.viewModelScope
import app.groupapply.MembersAdapter
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import kotlinx.coroutines.launch

// 0: delete, 1: clear content, 2: invite friends, 3: remove members; any other value builds the members adapter.
internal class GroupChatInfoAction(
    private val activity: GroupChatInfoActivity,
    private val identityLabel: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Each handled code returns Unit from inside this block, so only codes outside 0 to 3 fall
        // through to the adapter below.
        run {
            val key = identityLabel
            when (key) {
                0 -> {
                    val viewModel = activity.viewModel
                    val state = viewModel.uiState.value
                    // Deleting needs a positive group id and owner status; for example, groupId 0
                    // or a non-owner emits false and no job starts.
                    if (state.groupId > 0L && state.isOwner) {
                        viewModel.viewModelScope.launch { DeleteGroupJob(state, viewModel) }
                    } else {
                        viewModel.deleteResult.tryEmit(false)
                    }
                    return Unit
                }
                1 -> {
                    val viewModel = activity.viewModel
                    val conversationId = viewModel.uiState.value.conversationId
                    // An empty conversation id leaves nothing to clear, so false is reported
                    // without launching a job.
                    if (conversationId.isEmpty()) {
                        viewModel.clearResult.tryEmit(false)
                    } else {
                        viewModel.viewModelScope.launch { ClearContentJob(viewModel, conversationId) }
                    }
                    return Unit
                }
                2 -> {
                    activity.openInviteFriends()
                    return Unit
                }
                3 -> {
                    activity.openRemoveMembers()
                    return Unit
                }
            }
        }
        // The adapter's invite and unmute callbacks are new instances with codes 2 and 3, so
        // invoking them opens the invite screen and the remove-members screen.
        return MembersAdapter(
            onInvite = GroupChatInfoAction(activity, 2),
            onUnmute = GroupChatInfoAction(activity, 3),
            onViewMoreMuted = GroupCallbackAdapter(0, activity)
        )
    }
}
