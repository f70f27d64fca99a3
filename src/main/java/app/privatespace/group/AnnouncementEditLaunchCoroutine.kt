/*
 * Runs the announcement-edit UI-state collection only while the activity is at least STARTED,
 * cancelling it on stop and restarting it on the next start.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupAnnouncementEditActivity

suspend fun AnnouncementEditLaunchCoroutine(activity: PrivateSpaceGroupAnnouncementEditActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        AnnouncementEditCollectCoroutine(activity)
    }
}
