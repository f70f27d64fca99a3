/*
 * Runs as a coroutine body that collects the shared favorite flow into FeedStateCollector kind 4,
 * which writes favorite counts and flags into the video feed view model.
 */
package app.feed.base

import app.feed.moments.FavoriteCache

class PlaybackEventCollector(private val fragment: FeedDiscoverVideoBaseFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: FeedDiscoverVideoBaseFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        FavoriteCache.favoriteFlow.collect(FeedStateCollector(fragment, 4))
    }
}
