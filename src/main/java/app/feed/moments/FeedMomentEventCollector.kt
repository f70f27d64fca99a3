/*
 * Acts as a FlowCollector, so a flow can be collected straight into the detail activity; each
 * instance handles only the one event type its kind selects.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 详情页事件收集：kind == 0 为评论同步，其它为同一 feedId 的收藏同步。
 */
internal class FeedMomentEventCollector(
    private val activity: FeedMomentDetailActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast is to a non-null type, so a null value throws here, while the other branch
            // drops nulls.
            0 -> activity.applyCommentSync(value as FeedMomentCommentSyncEvent)
            else -> {
                val e = value as FeedMomentFavoriteSyncEvent? ?: return
                if (e.feedId != activity.currentFeedId) return
                activity.updateFavoriteUi(e.favorited, e.favoriteCount)
            }
        }
    }
}
