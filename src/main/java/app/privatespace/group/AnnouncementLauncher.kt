/*
 * Collects the view model's announcement state into an ObserverDispatcher only while the activity
 * is at least STARTED; collection is cancelled on each stop and restarted on each start.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementActivity

class AnnouncementLauncher(private val activity: PrivateSpaceGroupAnnouncementActivity) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.announcementState.collect(
                ObserverDispatcher(13, activity)
            )
        }
    }
}
