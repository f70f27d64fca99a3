/*
 * Collects the discover UI state into a new ObserverDispatcher(1, fragment) while the fragment's
 * view is at least STARTED, restarting on each start.
 */
package app.feed.discover

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.main.ObserverDispatcher
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment

internal suspend fun collectFeedDiscoverWhenStarted(fragment: FeedDiscoverFragment) {
    val owner = fragment.viewLifecycleOwner
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.discoverViewModel.uiStateFlow.collect(
            ObserverDispatcher(1, fragment),
        )
    }
}
