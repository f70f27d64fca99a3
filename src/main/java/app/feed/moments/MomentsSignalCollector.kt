/*
 * Suspending block that collects FeedItemOverrides.overridesFlow and passes each value of every
 * emitted map, one by one, to a FeedMomentsUiEventCollector built with 2 for the fragment. A null
 * map forwards nothing.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class MomentsSignalCollector(private val fragment: FeedMomentsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = FeedMomentsUiEventCollector(fragment, 2)
        FeedItemOverrides.overridesFlow.collect { events -> events?.values?.forEach { collector.emit(it) } }
    }
}
