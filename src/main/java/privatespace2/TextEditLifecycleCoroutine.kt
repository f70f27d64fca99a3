/*
 * Runs collectEvents while the activity is at least STARTED, cancelling on stop and restarting on
 * start.
 */
package privatespace2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity

internal suspend fun PrivateSpaceSettingsTextEditActivity.observeEventsWhileStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEvents()
    }
}
