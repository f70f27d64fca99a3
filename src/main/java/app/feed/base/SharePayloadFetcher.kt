/*
 * After a share, adds one to the share count of the shared feed. Kind selects whether the
 * fragment's share count service or the detail activity's share count service is used.
 */
package app.feed.base

import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

class SharePayloadFetcher(private val kind: Int, private val owner: Any) {
    suspend operator fun invoke(items: List<Any?>, sharePayload: CoreSharePayload) {
        // Kind 0 expects the feed fragment as owner, and any other kind expects the detail
        // activity.
        val shareCountService = when (kind) {
            0 -> (owner as FeedDiscoverVideoBaseFragment).feedShareCountService
            else -> (owner as FeedMomentDetailActivity).feedShareCountService
        }
        // A Feed payload with id "42" counts as 42. The ids "0", "-1" and "abc", and any payload
        // that is not a Feed, give null and send no increment.
        val feedId = (sharePayload as? CoreSharePayload.Feed)?.feedId?.toLongOrNull()?.takeIf { it > 0L }
        if (feedId != null) shareCountService.incrementShareCount(feedId)
    }
}
