/*
 * Runs the chat info activity's leaveGroup for each value its view model's leaveRequested flow
 * emits.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity

/** Starting helpers for private-space group screen collection. */
internal object ChatInfoCollectionStarter {
    internal suspend fun start(activity: PrivateSpaceGroupChatInfoActivity) {
        // Collection restarts each time the activity reaches STARTED and is cancelled when it
        // drops below, so this call suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The emitted value is ignored.
            activity.viewModel.leaveRequested.collect { activity.leaveGroup() }
        }
    }
}
