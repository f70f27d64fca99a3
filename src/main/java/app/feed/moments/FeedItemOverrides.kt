/*
 * Holds share-count overrides keyed by feed id and stamps them onto moment list items and discover
 * video items. The overrides map keeps insertion order, and stateFlow is exposed read-only as
 * overridesFlow.
 */
package app.feed.moments

import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object FeedItemOverrides {

    internal val stateFlow: MutableStateFlow<Map<Long, FeedShareCountSyncEvent>?> =
        MutableStateFlow(null)

    internal val overrides: MutableMap<Long, FeedShareCountSyncEvent> = LinkedHashMap()

    val overridesFlow: StateFlow<Map<Long, FeedShareCountSyncEvent>?> = stateFlow.asStateFlow()

    fun applyMomentOverrides(items: List<FeedMomentListItem>): List<FeedMomentListItem> {
        // Returns the same list instance when there is nothing to apply; items without an override
        // are kept as they are.
        if (overrides.isEmpty() || items.isEmpty()) return items
        return items.map { item ->
            val event = overrides[item.id] ?: return@map item
            when (item) {
                is FeedMomentListItem.ImagePost -> item.copy(shareCount = event.shareCount)
                is FeedMomentListItem.VideoPost -> item.copy(shareCount = event.shareCount)
            }
        }
    }

    fun applyVideoOverrides(items: List<FeedDiscoverVideoItem>): List<FeedDiscoverVideoItem> {
        if (overrides.isEmpty() || items.isEmpty()) return items
        return items.map { item ->
            val event = overrides[item.feedId] ?: return@map item
            // Video counts are Long and clamped at zero, so an override of -4 gives 0; moment
            // items take the count unclamped.
            item.copy(shareCount = maxOf(event.shareCount.toLong(), 0L))
        }
    }
}
