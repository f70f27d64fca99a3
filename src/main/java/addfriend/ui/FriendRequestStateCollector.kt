/*
 * Runs FriendRequestCollectJob each time the activity reaches STARTED and cancels it on stop;
 * invoke suspends until the activity is destroyed.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity

/**
 * @param activity 宿主 Activity
 */
class FriendRequestStateCollector(
    private val activity: FriendRequestActivity,
) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, FriendRequestCollectJob(activity))
    }
}
