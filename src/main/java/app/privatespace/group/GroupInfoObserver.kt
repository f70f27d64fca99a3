/*
 * While the activity is at least STARTED, collects the view model's member events into a
 * GroupChatInfoCollector created with code 4, and restarts collection each time STARTED is reached
 * again.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity

internal class GroupInfoObserver(private val activity: PrivateSpaceGroupChatInfoActivity) {
    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.memberEvents.collect(GroupChatInfoCollector(activity, 4))
        }
    }
}
