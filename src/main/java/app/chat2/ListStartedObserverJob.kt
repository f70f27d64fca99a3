/*
 * Starts ListFlowCollectJob afresh each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED.
 */
package app.chat2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ListStartedObserverJob(private val owner: ChatFragment) {
    suspend fun run() {
        owner.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ListFlowCollectJob(owner).run()
        }
    }
}
