/*
 * Keeps a friend-deleted observer running while the profile activity is at least CREATED; launch
 * suspends until the activity's lifecycle is destroyed.
 */
package app.dispatch2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class FriendDeletedLauncher(
    private val activity: FriendUserProfileActivity
) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            FriendDeletedObserver(activity).observe()
        }
    }
}
