/*
 * Keeps an in-memory record of favorite state and count for each feed ID, filled from loaded lists
 * or from explicit changes. setFavorite records the change, publishes it on the state flow and
 * then calls the registry for the favorited tab. applyFavoriteState later overlays the recorded
 * states onto loaded items.
 */
package app.feed.moments

import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 动态收藏状态缓存 - 按动态 ID 记录收藏状态，并通过 [favoriteEvents] 发布最新一次变更
 */
internal object FavoriteCache {
    internal val favoriteFlow = MutableStateFlow<FeedMomentFavoriteSyncEvent?>(null)

    private val favoriteStates = mutableMapOf<Long, FeedMomentFavoriteSyncEvent>()

    val favoriteEvents = favoriteFlow.asStateFlow()

    fun applyFavoriteState(items: List<FeedDiscoverVideoItem>): List<FeedDiscoverVideoItem> {
        // The same list is returned untouched when there is nothing to overlay, and items with no
        // recorded state are kept as they are.
        if (favoriteStates.isEmpty() || items.isEmpty()) return items
        return items.map { item ->
            val state = favoriteStates[item.feedId] ?: return@map item
            item.copy(
                isFavorited = state.favorited,
                favoriteCount = state.favoriteCount.toLong().coerceAtLeast(0L)
            )
        }
    }

    fun setFavorite(favoriteCount: Int, feedId: Long, isFavorited: Boolean) {
        // A non-positive feed ID is ignored entirely: nothing is stored, emitted or registered.
        if (feedId <= 0L) return
        val event = FeedMomentFavoriteSyncEvent(
            favoriteCount.coerceAtLeast(0),
            feedId,
            isFavorited
        )
        // 记录该动态最新的收藏状态
        favoriteStates[feedId] = event
        favoriteFlow.value = event
        MomentEventRegistry.registerAll(TabType.FAVORITED)
    }

    /**
     * 记录收藏数据
     * 用于记录已收藏的帖子信息
     * @param items 待记录的帖子列表
     */
    fun recordFavorites(items: List<FeedDiscoverVideoItem>) {
        // Only favorited items with a positive ID are stored. Unfavorited items leave any earlier
        // entry in place.
        items.forEach { item ->
            if (item.isFavorited && item.feedId > 0L) {
                favoriteStates[item.feedId] = FeedMomentFavoriteSyncEvent(
                    item.favoriteCount.toInt().coerceAtLeast(0),
                    item.feedId,
                    true
                )
            }
        }
    }
}
