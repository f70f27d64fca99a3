/*
 * Runs as a coroutine body that collects the shared follow event flow into FeedStateCollector kind
 * 3, which marks authors as followed or unfollowed in the video feed view model.
 */
package app.feed.base

import feed.discover.spirit.FollowStateHolder

class EventCollector(private val fragment: FeedDiscoverVideoBaseFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: FeedDiscoverVideoBaseFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        FollowStateHolder.followFlow.collect(FeedStateCollector(fragment, 3))
    }
}
