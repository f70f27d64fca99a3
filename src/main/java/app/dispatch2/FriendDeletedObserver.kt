package app.dispatch2

import app.user.editprofile.ViewStateObserver
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class FriendDeletedObserver(
    private val activity: FriendUserProfileActivity
) {
    suspend fun observe() {
        // Every friendDeletedNotifier emission is handled by a ViewStateObserver bound to this
        // activity.
        activity.friendDeletedNotifier.flow.collect(ViewStateObserver(4, activity))
    }
}
