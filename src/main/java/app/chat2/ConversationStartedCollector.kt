/*
 * Runs conversationFlowCollector while the activity is at least STARTED, cancels it when the
 * activity stops and restarts it on the next start.
 */
package app.chat2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ChatFragment.conversationStartedCollector() {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        conversationFlowCollector()
    }
}
