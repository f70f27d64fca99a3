/*
 * Collects cover events while the activity is started, cancelling on stop and restarting on each
 * start.
 */
package app.user.editcover

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity

private suspend inline fun UserEditCoverActivity.repeatOnStarted() {
    this.repeatOnLifecycle(Lifecycle.State.STARTED) { collectEvents(this@repeatOnStarted) }
}
