/*
 * Collects the settings view model's settings flow into a SettingsEventCollector with argument 0
 * while the activity is at least STARTED; the close and alert collectors pass 1 and 2.
 */
package privatespace2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity

class SettingsStateLifecycleCollector(val activity: PrivateSpaceSettingsActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.settings.collect(SettingsEventCollector(activity, 0))
        }
    }
}
