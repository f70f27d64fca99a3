/*
 * Runs observeOutboundState each time the activity reaches STARTED, cancelling it whenever the
 * activity falls below that state.
 */
package app.chat2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// 仅在 STARTED 生命周期内收集
private suspend fun ChatFragment.collectWhileStarted() {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeOutboundState(this)
    }
}
