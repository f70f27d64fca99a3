/*
 * Collects viewModel.events into a ForgetPasswordEventHandler while the activity is at least
 * STARTED, cancelling on stop and restarting when it starts again.
 */
package app.user.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity

suspend fun ForgetPasswordActivity.collectEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(ForgetPasswordEventHandler(this@collectEvents))
    }
}
