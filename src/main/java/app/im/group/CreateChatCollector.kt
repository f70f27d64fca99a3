/*
 * Runs CreateChatFlagCollector only while the activity is at least STARTED. Collection is
 * cancelled on stop and restarted on each start, and invoke suspends until the activity is
 * destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

/**
 * CreateChatCollector
 *
 * Wraps the repeatOnLifecycle(STARTED) call for the create-group-chat activity.
 */
class CreateChatCollector(private val activity: CreateGroupChatActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CreateChatFlagCollector(activity).invoke()
        }
    }
}
