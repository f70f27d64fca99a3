package app.im.group

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.summaryFlow

class CreateGroupChatSummaryCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        // Suspends while collecting, until the flow ends or the scope is cancelled.
        activity.viewModel.summaryFlow.collect { made ->
            // The group made: its chat opens (as the group list opens one), then the picker closes.
            if (made is CreateGroupChatResult) ARouter.getInstance().build("/im/chat_detail_activity")
                .withString("conversationId", made.conversationId).withInt("conversationType", 1)
                .withLong("groupId", made.groupId).withString("userName", made.groupName).navigation()
            activity.finish()
        }
    }
}
