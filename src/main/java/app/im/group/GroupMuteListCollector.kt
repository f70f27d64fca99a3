/*
 * Runs a new GroupMuteFlagCollector each time the activity reaches STARTED; repeatOnLifecycle
 * cancels it when the activity drops below STARTED.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity

class GroupMuteListCollector(
    private val activity: GroupMuteListActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupMuteFlagCollector(activity).collect()
        }
    }
}
