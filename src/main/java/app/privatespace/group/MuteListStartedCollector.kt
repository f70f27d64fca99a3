/*
 * Each time the activity reaches STARTED, runs a MuteStateCollector with the repeating block's
 * coroutine scope. The run is cancelled when the activity leaves that state.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity

internal class MuteListStartedCollector(
    private val activity: PrivateSpaceGroupMuteListActivity
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { MuteStateCollector(activity)(this) }
    }
}
