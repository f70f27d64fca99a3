/*
 * Runs as a coroutine body that collects the view model's loading flag into FeedStateCollector
 * kind 0, which shows or hides the fragment's loading view.
 */
package app.feed.base

class LoadingStateCollector(private val fragment: FeedDiscoverVideoBaseFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: FeedDiscoverVideoBaseFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.videoFeedViewModel.loadingFlow.collect(FeedStateCollector(fragment, 0))
    }
}
