/*
 * Collects the view model's state into an EditNameResultCollector only while the activity is
 * STARTED; repeatOnLifecycle restarts collection after each stop and suspends until destruction.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity

class EditNameLauncher(private val activity: PrivateSpaceGroupEditNameActivity) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.state.collect(EditNameResultCollector(activity, 0))
        }
    }
}
