package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity

/**
 * GroupMuteFlagCollector
 *
 * Collects the mute-list ViewModel's event flow into the activity.
 */
class GroupMuteFlagCollector(private val activity: GroupMuteListActivity) {
    suspend fun collect() {
        // Same callback type as the state collector, but constructed with 1 for events.
        activity.viewModel.events.collect(GroupMuteListCallback(activity, 1))
    }
}
