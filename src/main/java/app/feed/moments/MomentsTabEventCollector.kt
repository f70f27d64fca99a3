package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

internal suspend fun MomentsTabEventCollector(fragment: FeedMomentsFragment) {
    // Suspends until the caller's coroutine is cancelled, forwarding every event.
    FeedMomentLikeSyncKt.likeSyncSharedFlow.collect { event: FeedMomentsUiEvent ->
        fragment.onMomentLikeSyncEvent(event)
    }
}
