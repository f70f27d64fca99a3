/*
 * Runs collectHomeState while the fragment's view lifecycle is at least STARTED, and restarts it
 * on each return to STARTED.
 */
package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchHomeState(fragment: ImMainFragment2) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectHomeState(fragment)
    }
}
