/*
 * Suspending block that forwards each emission of the fragment's viewModel.items to a
 * FeedMomentsUiEventCollector built with 3 for that same fragment.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class MomentsViewModelCollector(private val fragment: FeedMomentsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.items.collect(FeedMomentsUiEventCollector(fragment, 3))
    }
}
