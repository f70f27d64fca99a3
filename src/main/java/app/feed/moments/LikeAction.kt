/*
 * Toggles the like on the current moment, passing the author id only when positive, and maps the
 * reply to a liked flag and total likes.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

internal class LikeAction(
    private val activity: FeedMomentDetailActivity,
) : suspend () -> Resource<Pair<Boolean, Int>> {
    override suspend fun invoke(): Resource<Pair<Boolean, Int>> =
        when (val result = activity.momentRepository.operateLike(
            targetType = 1,
            targetId = activity.currentFeedId,
            publisherUserId = activity.currentAuthorUserId.takeIf { it > 0L },
        )) {
            is Resource.Loading -> Resource.Loading
            is Resource.Error -> Resource.Error(result.msg, result.code)
            is Resource.Success -> Resource.Success(
                result.data.isLike to result.data.totalLike.coerceAtLeast(0),
            )
        }

}
