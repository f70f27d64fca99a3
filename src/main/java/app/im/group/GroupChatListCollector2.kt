/*
 * Invokes a new GroupChatListCollector each time the activity reaches STARTED; repeatOnLifecycle
 * cancels it when the activity drops below STARTED.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatListActivity

class GroupChatListCollector2(
    private val activity: GroupChatListActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupChatListCollector(activity)()
        }
    }
}
