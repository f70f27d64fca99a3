/*
 * Collects the profile view model's events only while the activity is STARTED; collection is
 * cancelled on stop and started anew on each restart.
 */
package app.dispatch2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class FriendEventsLauncher(
    private val activity: FriendUserProfileActivity
) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FriendProfileEventCollector(activity).collect()
        }
    }
}
