package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem

/** Kotlin-style copy of the Java state: each value not named keeps the original's. */
fun FeedMomentsUiState.copy(
    moments: List<FeedMomentListItem> = this.moments,
    initialLoaded: Boolean = this.initialLoaded,
    hasMore: Boolean = this.hasMore,
    loadMoreFailed: Boolean = this.loadMoreFailed,
    errorToast: String? = this.errorToast,
): FeedMomentsUiState = FeedMomentsUiState(moments, initialLoaded, hasMore, loadMoreFailed, errorToast)
