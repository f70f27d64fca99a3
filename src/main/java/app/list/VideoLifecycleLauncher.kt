/*
 * While the fragment's view is at least STARTED, runs the UI-state and event collectors as
 * parallel child coroutines, restarting both each time it returns.
 */
package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal class VideoLifecycleLauncher(private val fragment: MineSpiritFragment) {
    suspend fun run() {
        fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { ShowcaseUiCollector(fragment).run() }
            launch { VideoEventsCollector(fragment).run() }
        }
    }
}
