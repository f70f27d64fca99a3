package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

/**
 * Suspends until the flow ends or the coroutine is cancelled. Each event goes to collector kind 4.
 */
suspend fun FeedMomentsFragment.collectUiEvents() {
    viewModel.eventFlow.collect(FeedMomentsUiEventCollector(this, 4))
}
