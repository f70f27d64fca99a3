/*
 * Increments the share count for a shared feed and pushes the returned count into the fragment's
 * view model. The items argument is not read.
 */
package app.feed.moments

import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

internal class FeedShareCountUpdater(private val fragment: FeedMomentsFragment) {
    suspend fun run(
        items: List<*>,
        payload: CoreSharePayload?,
    ) {
        val shareCountService = fragment.feedShareCountService
        // Only feed payloads with a positive numeric id update the share count.
        val feedIdText = (payload as? CoreSharePayload.Feed)?.feedId
        val feedId = feedIdText?.toLongOrNull()?.takeIf { it > 0L }
        // The service is called only when an id was parsed. A null result or a non-feed payload
        // leaves the view model untouched.
        val updatedShareCount = feedId?.let { shareCountService.incrementShareCount(it) }
        if (feedId != null && updatedShareCount != null) {
            // The returned count is narrowed with toInt before the view model stores it.
            fragment.viewModel.updateShareCount(feedId, updatedShareCount.toInt())
        }
    }
}
