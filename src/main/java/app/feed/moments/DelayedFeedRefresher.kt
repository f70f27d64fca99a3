/*
 * Waits 800 ms, then refreshes the feed view model only if the fragment is still added and still
 * has a view.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import kotlinx.coroutines.delay

internal class DelayedFeedRefresher(private val fragment: FeedMomentsFragment) {
    suspend fun run() {
        delay(800)
        if (fragment.isAdded && fragment.view != null) {
            fragment.viewModel.refresh()
        }
    }
}
