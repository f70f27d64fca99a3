/*
 * Collects the view model's eventFlow, passing every event to FeedMomentsUiEventCollector with 4.
 * invoke suspends until the flow ends or its scope is cancelled.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FeedMomentsCollector(private val fragment: FeedMomentsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.collect(FeedMomentsUiEventCollector(fragment, 4))
    }
}
