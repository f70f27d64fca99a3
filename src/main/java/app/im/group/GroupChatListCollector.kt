package app.im.group

import app.chat.ui.GroupChatListItemHandler
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity

/**
 * Collects the UI state of [GroupChatListActivity.viewModel] into the activity.
 */
class GroupChatListCollector(private val activity: GroupChatListActivity) {
    suspend operator fun invoke() {
        // Each state value goes to the handler; this suspends until the caller is cancelled.
        activity.viewModel.stateFlow.collect(GroupChatListItemHandler(17, activity))
    }
}
