/*
 * Collects the settings view model's closeResult flow into a SettingsEventCollector with argument
 * 1, active only while the activity is at least STARTED.
 */
package privatespace2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity

class SettingsEventLifecycleCollector(val activity: PrivateSpaceSettingsActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.closeResult.collect(SettingsEventCollector(activity, 1))
        }
    }
}
