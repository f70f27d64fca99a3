/*
 * Runs as a coroutine body that collects the shared overrides flow and passes each emission to
 * FeedStateCollector kind 5, which updates the share count of the matching item.
 */
package app.feed.base

import app.feed.moments.FeedItemOverrides

class ActionEventCollector(private val fragment: FeedDiscoverVideoBaseFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: FeedDiscoverVideoBaseFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * The scope argument is ignored, so this object can be passed wherever a suspend block taking
     * a CoroutineScope is expected.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        FeedItemOverrides.overridesFlow.collect(FeedStateCollector(fragment, 5))
    }
}
