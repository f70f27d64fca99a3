/*
 * Runs the main flow collection only while the activity is at least STARTED, cancelling it below
 * that state and restarting it on each return.
 */
package privatespace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity

internal suspend fun collectLifecycle(activity: PrivateSpaceMainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectMainFlow(activity) }
}
