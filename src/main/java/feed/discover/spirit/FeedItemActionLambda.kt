/*
 * Applies a reported (liked, likeCount) change for one feed item to the view model in target,
 * choosing the update path by type, then passes the same values to FavoriteCache for type 0 or to
 * publishLikeSync otherwise.
 */
package feed.discover.spirit

import app.feed.moments.FavoriteCache
import app.feed.moments.FeedMomentLikeSyncKt.publishLikeSync
import com.ixrivel.core.base.BaseViewModel
import kotlinx.coroutines.flow.update

/**
 * Like-state callback. Types 0 and 1 expect a FeedDiscoverViewModel and any other type expects a
 * DrabeZaViewModel; a mismatch throws ClassCastException.
 */
class FeedItemActionLambda(
    private val target: BaseViewModel,
    private val feedId: Long,
    private val type: Int
) : (Boolean, Int) -> Unit {
    override operator fun invoke(liked: Boolean, likeCount: Int) {
        when (type) {
            0 -> {
                val vm = target as FeedDiscoverViewModel
                vm.updateCounters(feedId, likeCount.toLong(), liked)
                FavoriteCache.setFavorite(likeCount, feedId, liked)
            }
            1 -> {
                val vm = target as FeedDiscoverViewModel
                val lc = likeCount.toLong()
                // Only items with a valid feed id are updated in place
                if (feedId > 0L) {
                    // Replaces only entries with a matching feedId; for feedId 42, count 7 and
                    // liked true that item becomes likeCount 7L, isLiked true, and the others stay
                    // as they are.
                    vm.itemsState.update { items ->
                        items.map { item ->
                            if (item.feedId == feedId) item.copy(likeCount = lc, isLiked = liked) else item
                        }
                    }
                }
                // Runs even when feedId is not positive and nothing was changed.
                publishLikeSync(likeCount, feedId, liked)
            }
            else -> {
                val vm = target as DrabeZaViewModel
                vm.updateItemLike(feedId, liked, likeCount)
                publishLikeSync(likeCount, feedId, liked)
            }
        }
    }
}
