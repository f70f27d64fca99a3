/*
 * Sends a like operation for one feed item, passing 1 and the author id found by the view model,
 * and maps the result to a Resource holding Pair(isLike, totalLike).
 */
package feed.discover.spirit

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedLikeOperateResultDto

class ToggleLikeSuspend(private val viewModel: FeedDiscoverViewModel, private val feedId: Long) {
    suspend operator fun invoke(): Resource<*> {
        val authorId = viewModel.findAuthorId(feedId)
        val resource = viewModel.momentRepository.operateLike(1, feedId, authorId)
        return when (resource) {
            is Resource.Success<*> -> {
                val success = resource as Resource.Success<FeedLikeOperateResultDto>
                val isLiked = (success.data as FeedLikeOperateResultDto).isLike
                val likeCount = (success.data as FeedLikeOperateResultDto).totalLike
                // A negative totalLike such as -2 is reported as 0; zero and positive counts pass
                // through unchanged.
                val safeLikeCount = if (likeCount < 0) 0 else likeCount
                Resource.Success(Pair(isLiked, safeLikeCount))
            }
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            // Loading passes through unchanged.
            Resource.Loading -> Resource.Loading
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
