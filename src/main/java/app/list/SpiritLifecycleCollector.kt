/*
 * While the view lifecycle is at least STARTED, runs the favorite fragment's UI and event
 * collectors side by side, cancelling both on stop and relaunching them on the next start.
 */
package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun MineFavoriteFragment.SpiritLifecycleCollector() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { SpiritUiCollector() }
        launch { SpiritEventsCollector() }
    }
}
