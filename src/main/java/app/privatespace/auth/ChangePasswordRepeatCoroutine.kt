/*
 * Restarts collection of the change-password UI state each time the activity reaches STARTED, and
 * cancels it when the activity drops below STARTED, so a stopped screen gets no updates.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity

internal class ChangePasswordRepeatCoroutine(private val activity: PrivateSpaceChangePasswordActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ChangePasswordStateCollector2(activity).collect() }
    }
}
