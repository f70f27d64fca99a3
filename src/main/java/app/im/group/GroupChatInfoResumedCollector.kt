/*
 * Collects the view model's dialog flow while the activity is at least STARTED. repeatOnLifecycle
 * cancels collection on stop and restarts it on each start.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

private class GroupChatInfoResumedCollector(private val activity: GroupChatInfoActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelStateCollector(activity).collect()
        }
    }
}
