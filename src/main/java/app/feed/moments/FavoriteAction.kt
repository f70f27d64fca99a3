/*
 * Toggles the favorite state of the current moment and reduces the reply to a favorite flag and
 * total. This matches the request type PendingRequestRunner casts ToggleState.onSuccess to.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

internal class FavoriteAction(
    private val activity: FeedMomentDetailActivity,
) : suspend () -> Resource<Pair<Boolean, Int>> {
    /**
     * The total is clamped at zero, so -2 becomes 0; an error keeps its message and code.
     */
    override suspend fun invoke(): Resource<Pair<Boolean, Int>> =
        when (val result = activity.momentRepository.operateFavorite(
            feedId = activity.currentFeedId,
            publisherUserId = activity.currentAuthorUserId.takeIf { it > 0L },
        )) {
        is Resource.Loading -> Resource.Loading
        is Resource.Error -> Resource.Error(result.msg, result.code)
        is Resource.Success -> Resource.Success(
            result.data.isFavorite to result.data.totalFavorite.coerceAtLeast(0),
        )
    }

}
