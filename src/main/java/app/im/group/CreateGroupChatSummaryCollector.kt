package app.im.group

import app.chat.ChatForwardRecipient
import app.util3.ChatDetailNavigator
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.summaryFlow

class CreateGroupChatSummaryCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        // Suspends while collecting, until the flow ends or the scope is cancelled.
        activity.viewModel.summaryFlow.collect { made ->
            // The group made: its chat opens (as the group list opens one), then the picker closes.
            if (made is CreateGroupChatResult) ChatDetailNavigator.openChatDetail(activity, ChatForwardRecipient(0L, made.conversationId.orEmpty(), made.groupName.orEmpty(), "", 1), 0)
            activity.finish()
        }
    }
}
