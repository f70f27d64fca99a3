/*
 * Passes each selection emitted by the members view model's selectedUsers flow to
 * finishRemoveMembers, collecting only while the activity is at least started.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity

/** Starting helpers for private-space group screen collection. */
internal object MembersLifecycleStarter {
    internal suspend fun start(activity: PrivateSpaceGroupMembersActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.selectedUsers.collect { activity.finishRemoveMembers(it) }
        }
    }
}
