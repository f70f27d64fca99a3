/*
 * Runs a fresh ImCallTimerCollector each time the activity reaches STARTED and cancels it when the
 * activity falls below that state.
 */
package app.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.call.ImCallActivity

internal class StartedLifecycleJob(
    private val activity: ImCallActivity,
) {
    suspend fun startCollecting() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ImCallTimerCollector(activity).startCollecting()
        }
    }
}
