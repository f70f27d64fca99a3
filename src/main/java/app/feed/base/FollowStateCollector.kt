/*
 * Runs as a coroutine body that collects the set of followed author ids into FeedStateCollector
 * kind 2, which rebinds every adapter row with a follow-state payload.
 */
package app.feed.base

class FollowStateCollector(private val fragment: FeedDiscoverVideoBaseFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: FeedDiscoverVideoBaseFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.videoFeedViewModel.followedAuthorIdsFlow.collect(FeedStateCollector(fragment, 2))
    }
}
