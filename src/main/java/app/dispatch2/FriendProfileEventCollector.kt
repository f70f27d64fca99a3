/*
 * Hands each view-model event to a ProfileEventCollector built for the same activity, suspending
 * for as long as the event flow stays active.
 */
package app.dispatch2

import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class FriendProfileEventCollector(
    private val activity: FriendUserProfileActivity
) {
    suspend fun collect() {
        activity.viewModel.events.collect(ProfileEventCollector(activity))
    }
}
