/*
 * Collects the settings view model's alerts flow into a SettingsEventCollector with argument 2,
 * active only while the activity is at least STARTED.
 */
package privatespace2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity

class SettingsAlertLifecycleCollector(val activity: PrivateSpaceSettingsActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.alerts.collect(SettingsEventCollector(activity, 2))
        }
    }
}
