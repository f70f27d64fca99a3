/*
 * Sends a favorite toggle for one feed item, with its author id looked up from the view model, and
 * converts the repository result into a Resource holding Pair(isFavorite, totalFavorite).
 */
package feed.discover.spirit

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateResultDto

class ToggleFavoriteSuspend(private val viewModel: FeedDiscoverViewModel, private val feedId: Long) {
    suspend operator fun invoke(): Resource<*> {
        val authorId = viewModel.findAuthorId(feedId)
        val resource = viewModel.momentRepository.operateFavorite(feedId, authorId)
        return when (resource) {
            is Resource.Success<*> -> {
                val success = resource as Resource.Success<FeedFavoriteOperateResultDto>
                val isFav = (success.data as FeedFavoriteOperateResultDto).isFavorite
                val fav = (success.data as FeedFavoriteOperateResultDto).totalFavorite
                // Negative totals are clamped: -3 becomes 0, while 5 stays 5.
                val safeFav = if (fav < 0) 0 else fav
                Resource.Success(Pair(isFav, safeFav))
            }
            is Resource.Error -> Resource.Error(resource.msg, resource.code)
            Resource.Loading -> Resource.Loading
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
