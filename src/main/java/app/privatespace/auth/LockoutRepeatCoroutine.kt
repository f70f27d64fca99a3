/*
 * Collects lockout events through LockoutStateCollector2 while the activity is at least STARTED,
 * restarting collection each time the activity starts again.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity

internal class LockoutRepeatCoroutine(private val activity: PrivateSpaceLockoutActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { LockoutStateCollector2(activity).collect() }
    }
}
