package app.feed.base

import app.feed.moments.FavoriteCache

class PlaybackEventCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        // Favorite sync events update counters via kind 4; null is skipped.
        FavoriteCache.favoriteFlow.collect(FeedStateCollector(fragment, 4))
    }
}
