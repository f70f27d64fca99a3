/*
 * Collects viewModel.events into a FillProfileEventHandler while the activity is at least STARTED,
 * cancelling on stop and restarting when it starts again.
 */
package app.user.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.auth.FillProfileActivity

suspend fun FillProfileActivity.collectEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(FillProfileEventHandler(this@collectEvents))
    }
}
