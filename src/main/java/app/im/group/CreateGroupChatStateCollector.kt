package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

class CreateGroupChatStateCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        // Suspends for as long as the flow emits, until the caller's scope is cancelled.
        activity.viewModel.stateFlow.collect(CodecBuffer(activity, 4))
    }
}
