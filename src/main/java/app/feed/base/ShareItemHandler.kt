/*
 * Maps a feed item to a share payload and starts the fragment's share flow. Nothing happens while
 * the fragment has no share controller.
 */
package app.feed.base

import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import feed.discover.spirit.FeedShareMapper

class ShareItemHandler(private val fragment: FeedDiscoverVideoBaseFragment) {
    operator fun invoke(item: FeedDiscoverVideoItem) {
        fragment.shareFlowController?.startShare(FeedShareMapper.toFeedSharePayload(item))
    }
}
