package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity

/**
 * GroupMuteStateCollector
 *
 * Collects the mute-list ViewModel's UI state into the activity.
 */
class GroupMuteStateCollector(private val activity: GroupMuteListActivity) {
    suspend operator fun invoke() {
        // Each state value goes to the callback; this suspends until the calling coroutine is
        // cancelled.
        activity.viewModel.uiState.collect(GroupMuteListCallback(activity, 0))
    }
}
