/*
 * Collects the lockout UI state only while the activity is at least STARTED. repeatOnLifecycle
 * cancels the collection on stop, restarts it on start, and suspends until the activity is
 * destroyed.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity

object LockoutStartedCollector {

    suspend fun collect(activity: PrivateSpaceLockoutActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LockoutStateCollector.collect(activity)
        }
    }
}
