/*
 * While the set-password activity is at least started, hands each base UI state to the collector
 * that enables or dims the keypad.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity

private suspend fun PrivateSpaceSetPasswordActivity.perform() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.baseUiState.collect(SetPasswordStateCollector(this@perform, 1))
    }
}
