/*
 * Re-runs a fresh StateObserver each time the fragment reaches STARTED, and cancels it whenever
 * the fragment drops below STARTED.
 */
package privatespace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CollectOnStartedCoroutine(
    private val fragment: PrivateSpaceContactsFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateObserver(fragment).observe()
        }
    }
}
