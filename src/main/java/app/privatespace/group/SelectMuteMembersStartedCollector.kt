/*
 * Restarts collection of the view model's state flow each time the activity reaches STARTED. That
 * inner collection ends only when repeatOnLifecycle cancels it below STARTED.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity

class SelectMuteMembersStartedCollector(
    private val activity: PrivateSpaceSelectMuteMembersActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
        ) {
            SelectMuteMembersStateCollector(activity).collect()
        }
    }
}
