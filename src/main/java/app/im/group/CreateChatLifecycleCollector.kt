/*
 * Collects through CreateGroupChatListCollector only while the activity is at least STARTED. It
 * restarts on every start, and invoke suspends until the activity is destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

/**
 * CreateChatLifecycleCollector
 *
 * Wraps the repeatOnLifecycle(STARTED) call for the create-group-chat activity.
 */
class CreateChatLifecycleCollector(private val activity: CreateGroupChatActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CreateGroupChatListCollector(activity).invoke()
        }
    }
}
