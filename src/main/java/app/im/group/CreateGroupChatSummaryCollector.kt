package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

class CreateGroupChatSummaryCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        // Suspends while collecting, until the flow ends or the scope is cancelled.
        activity.viewModel.summaryFlow.collect(CodecBuffer(activity, 6))
    }
}
