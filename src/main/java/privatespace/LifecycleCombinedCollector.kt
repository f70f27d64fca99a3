/*
 * Runs the visibility collector only while the fragment is at least STARTED. It cancels the
 * collector on stop and starts a fresh one on each restart.
 */
package privatespace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCombinedCollector(
    private val fragment: PrivateSpaceContactsFragment,
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CombinedFlowCollector(fragment).run()
        }
    }
}
