/*
 * Runs observeInboundState whenever the activity reaches STARTED, cancelling it when the activity
 * drops below.
 */
package app.chat2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ChatFragment.repeatOnStarted() {
  activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    observeInboundState()
  }
}
