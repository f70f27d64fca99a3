package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

/**
 * CreateChatFlagCollector
 *
 * Collects the create-group-chat ViewModel's event flow into the activity.
 */
class CreateChatFlagCollector(private val activity: CreateGroupChatActivity) {
    suspend operator fun invoke() {
        // Each event goes to the handler; this suspends until the calling coroutine is cancelled.
        activity.viewModel.events.collect(ChatGroupSelectionHandler(activity, 3))
    }
}
