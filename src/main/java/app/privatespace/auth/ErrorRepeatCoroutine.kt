/*
 * Runs the change-password event collector only while the activity is at least STARTED,
 * relaunching it on each return to STARTED and cancelling it on stop.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity

internal class ErrorRepeatCoroutine(private val activity: PrivateSpaceChangePasswordActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ChangePasswordErrorCollector(activity).collect() }
    }
}
