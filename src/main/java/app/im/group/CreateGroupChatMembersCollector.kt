package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

class CreateGroupChatMembersCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        // Suspends until the flow completes or the calling scope is cancelled.
        activity.viewModel.membersFlow.collect(CodecBuffer(activity, 5))
    }
}
