/*
 * Collects the view model's events into an OnboardEventCollector while the activity is at least
 * STARTED, cancelling on stop and restarting on start.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardActivity

class OnboardLifecycleCollector(private val activity: MallSpiritOnboardActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.events.collect(OnboardEventCollector(activity))
        }
    }
}
