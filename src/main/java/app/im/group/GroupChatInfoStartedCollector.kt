/*
 * Runs the group-chat option collector while the activity is at least STARTED. It cancels the
 * collector on stop and relaunches it each time the activity starts again.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

private class GroupChatInfoStartedCollector(private val activity: GroupChatInfoActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupChatInfoOptionCollector(activity).invoke()
        }
    }
}
