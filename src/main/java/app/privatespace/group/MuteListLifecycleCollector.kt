/*
 * Each time the activity reaches STARTED, starts collecting mute-list member events. Collection is
 * cancelled when the activity falls below STARTED, and the call suspends until the lifecycle is
 * destroyed.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity

internal class MuteListLifecycleCollector(
    private val activity: PrivateSpaceGroupMuteListActivity
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { MuteListMembersCollector(activity).collect() }
    }
}
