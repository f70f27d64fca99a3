/*
 * Runs as a coroutine body that collects the view model's item list into FeedStateCollector kind
 * 1, which commits each list to the fragment's adapter.
 */
package app.feed.base

class FeedListCollector(private val fragment: FeedDiscoverVideoBaseFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: FeedDiscoverVideoBaseFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.videoFeedViewModel.itemsFlow.collect(FeedStateCollector(fragment, 1))
    }
}
