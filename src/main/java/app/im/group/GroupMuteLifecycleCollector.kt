/*
 * Collects mute-list UI state through GroupMuteStateCollector only while the activity is at least
 * STARTED. It restarts on each start, and invoke suspends until the activity is destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity

/**
 * GroupMuteLifecycleCollector
 *
 * Wraps the repeatOnLifecycle(STARTED) call for the mute-list activity.
 */
class GroupMuteLifecycleCollector(private val activity: GroupMuteListActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupMuteStateCollector(activity).invoke()
        }
    }
}
