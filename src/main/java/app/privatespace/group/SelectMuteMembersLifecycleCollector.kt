/*
 * Runs a SelectMuteMembersObserver each time the activity reaches STARTED, cancels it when the
 * activity drops below STARTED, and suspends until the activity is destroyed.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity

class SelectMuteMembersLifecycleCollector(
    private val activity: PrivateSpaceSelectMuteMembersActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            SelectMuteMembersObserver(activity),
        )
    }
}
