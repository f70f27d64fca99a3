/*
 * Invokes a new ScanJoinFlagCollector each time the activity reaches STARTED; repeatOnLifecycle
 * cancels it when the activity drops below STARTED.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity

class GroupScanJoinCollector(
    private val activity: GroupScanJoinActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScanJoinFlagCollector(activity).invoke()
        }
    }
}
