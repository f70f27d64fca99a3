/*
 * Suspending block that forwards every emission of FeedMomentLikeSyncKt.likeSyncSharedFlow to a
 * FeedMomentsUiEventCollector built with 0 for the given fragment.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class MomentsTabEventCollector(private val fragment: FeedMomentsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FeedMomentLikeSyncKt.likeSyncSharedFlow.collect(FeedMomentsUiEventCollector(fragment, 0))
    }
}
