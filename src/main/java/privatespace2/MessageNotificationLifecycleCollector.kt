/*
 * Collects the view model's modeFlow into an ObserverDispatcher built from 27 and the activity
 * while the activity is at least STARTED; repeatOnLifecycle cancels collection on stop and
 * restarts it on start.
 */
package privatespace2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceMessageNotificationActivity

class MessageNotificationLifecycleCollector(val activity: PrivateSpaceMessageNotificationActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.modeFlow.collect(ObserverDispatcher(27, activity))
        }
    }
}
