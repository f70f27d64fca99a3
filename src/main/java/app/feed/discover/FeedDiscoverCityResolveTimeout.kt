/*
 * After ten seconds, clears the fragment's resolvingCityName flag if a city lookup is still
 * pending.
 */
package app.feed.discover

import kotlinx.coroutines.delay
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment

internal suspend fun resolveCityTimeout(fragment: FeedDiscoverFragment) {
    delay(10000L)
    if (fragment.resolvingCityName) {
        fragment.resolvingCityName = false
    }
}
