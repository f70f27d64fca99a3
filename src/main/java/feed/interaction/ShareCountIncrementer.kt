/*
 * Increments a feed's share count remotely and returns the new count, or null for a non-positive
 * id or any non-success result. On success it records the count in the shared FeedItemOverrides
 * map and republishes a snapshot through its state flow so observers see it.
 */
package feed.interaction

import app.feed.moments.FeedItemOverrides
import app.feed.moments.FeedShareCountSyncEvent
import feedshare.FeedShareCountService
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository

class ShareCountIncrementer(private val repository: FeedMomentRepository) : FeedShareCountService {
    override suspend fun incrementShareCount(feedId: Long): Long? {
        if (feedId <= 0L) {
            return null
        }

        return when (val result = repository.incrementShareCount(feedId)) {
            is Resource.Success -> {
                val shareCount = result.data.toInt()
                // Cache the new count and notify observers, never below zero
                if (feedId > 0L) {
                    val event = FeedShareCountSyncEvent(feedId, shareCount.coerceAtLeast(0))
                    FeedItemOverrides.overrides[feedId] = event
                    // A copied snapshot is assigned instead of the mutable map itself, so
                    // collectors get a new map value whose contents differ.
                    FeedItemOverrides.stateFlow.value = FeedItemOverrides.overrides.toMap()
                }
                // The caller gets the server's Long as returned, without the zero floor applied to
                // the cached value.
                result.data
            }
            is Resource.Error -> null
            Resource.Loading -> null
        }
    }
}
