/*
 * After ten seconds, ends a location attempt that is still running by clearing locating. If the
 * fragment is attached and the state is not ready, the view model then falls back to the default
 * location.
 */
package app.feed.discover

import kotlinx.coroutines.delay
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature_feed.R
import feed.discover.spirit.FeedDiscoverLocationState

internal suspend fun locatingTimeout(fragment: FeedDiscoverFragment) {
    delay(10000L)
    if (fragment.locating) {
        fragment.locating = false
        if (fragment.isAdded) {
            val state = fragment.discoverViewModel.uiStateFlow.value
                as FeedDiscoverLocationState
            if (!state.ready) {
                val viewModel = fragment.discoverViewModel
                fragment.getString(R.string.discover_location_timeout)
                viewModel.fallbackToDefaultLocation()
            }
        }
    }
}
