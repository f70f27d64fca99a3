package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

internal suspend fun MomentsViewModelCollector(fragment: FeedMomentsFragment) {
    // Suspends until cancelled. Events are dropped if the fragment is not a handler.
    fragment.viewModel.events.collect { event: FeedMomentsUiEvent ->
        (fragment as? FeedMomentsUiEventHandler)?.onFeedMomentsUiEvent(event)
    }
}
