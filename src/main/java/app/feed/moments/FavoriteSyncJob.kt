/*
 * Updates the detail activity's favorite UI from the global favorite flow, dropping null events
 * and events for any feed other than the one on screen.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

internal class FavoriteSyncJob(
    private val activity: FeedMomentDetailActivity,
) {
    suspend fun run(): Nothing {
        FavoriteCache.favoriteFlow.collect { event ->
            val e = event ?: return@collect
            if (e.feedId != activity.currentFeedId) return@collect
            activity.updateFavoriteUi(e.favorited, e.favoriteCount)
        }
    }
}
