package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.summaryFlow

class CreateGroupChatSummaryCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        // Suspends while collecting, until the flow ends or the scope is cancelled.
        activity.viewModel.summaryFlow.collect { activity.finish() }
    }
}
