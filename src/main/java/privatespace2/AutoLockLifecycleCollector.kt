/*
 * Collects the view model's auto-lock minutes into the activity, which serves as the flow
 * collector, only while it is at least started.
 */
package privatespace2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceAutoLockActivity

private suspend fun autoLockLifecycleCollector(
    activity: PrivateSpaceAutoLockActivity
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.autoLockFlow.collect(activity)
    }
}
