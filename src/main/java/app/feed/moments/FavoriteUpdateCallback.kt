/*
 * Receives a flag and a count, writes them into the list view model, then publishes the same state
 * globally so other screens pick it up.
 */
package app.feed.moments

/**
 * 收藏（kind == 0）或点赞的结果回调：更新列表状态并同步到全局缓存。
 */
internal class FavoriteUpdateCallback(
    private val viewModel: MomentListViewModel,
    private val feedId: Long,
    private val kind: Int,
) : Function2<Boolean, Int, Unit> {
    override fun invoke(favorited: Boolean, count: Int) {
        when (kind) {
            0 -> {
                viewModel.updateFavoriteStatus(feedId, favorited, count)
                // setFavorite takes the count before the feed id, the reverse of the view model
                // call above.
                FavoriteCache.setFavorite(count, feedId, favorited)
            }

            else -> {
                viewModel.updateLikeStatus(feedId, favorited, count)
                // publishLikeSync also takes the count first, then the feed id and flag.
                FeedMomentLikeSyncKt.publishLikeSync(count, feedId, favorited)
            }
        }
    }
}
