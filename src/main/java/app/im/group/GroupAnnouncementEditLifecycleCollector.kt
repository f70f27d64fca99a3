/*
 * Runs a new GroupAnnouncementEditStateCollector each time the activity reaches STARTED;
 * repeatOnLifecycle cancels that collection when the activity falls below STARTED.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity

class GroupAnnouncementEditLifecycleCollector(
    private val activity: GroupAnnouncementEditActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupAnnouncementEditStateCollector(activity).collect()
        }
    }
}
