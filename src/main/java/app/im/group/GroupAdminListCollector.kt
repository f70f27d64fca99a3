/*
 * Runs GroupAdminListLaunchBlock each time the activity reaches STARTED and cancels it when the
 * activity drops below that state.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity

class GroupAdminListCollector(
    private val activity: GroupAdminListActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, GroupAdminListLaunchBlock(activity))
    }
}
