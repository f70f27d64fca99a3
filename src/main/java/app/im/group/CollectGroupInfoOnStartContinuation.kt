/*
 * Runs collectGroupInfo while the activity is at least STARTED, cancelling it below STARTED and
 * restarting on return.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun collectGroupInfoOnStart(activity: GroupChatInfoActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectGroupInfo(activity)
    }
}
