/*
 * While the set-password activity is at least started, hands each set-password UI state to the
 * collector branch that calls renderUi.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity

private suspend fun PrivateSpaceSetPasswordActivity.perform() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state.collect(SetPasswordStateCollector(this@perform, 0))
    }
}
