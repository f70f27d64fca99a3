/*
 * Runs a new CreateGroupChatStateCollector each time the activity reaches STARTED;
 * repeatOnLifecycle cancels that collection when the activity drops below STARTED.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

class CreateGroupChatStateLifecycleCollector(
    private val activity: CreateGroupChatActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CreateGroupChatStateCollector(activity).collect()
        }
    }
}
