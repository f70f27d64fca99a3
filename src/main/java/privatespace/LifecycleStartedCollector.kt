/*
 * Runs ObserveSessionCoroutine's collection only while the fragment is at least STARTED, and
 * restarts it each time the fragment starts again.
 */
package privatespace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleStartedCollector(
    private val fragment: PrivateSpaceContactsFragment,
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveSessionCoroutine(fragment).collect()
        }
    }
}
