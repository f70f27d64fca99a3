/*
 * Sends a like operation for a moment through the view model's moment repository and reduces the
 * result to a liked flag and a count that is never negative.
 */
package feed.discover.spirit

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.DrabeZaItem

internal suspend fun momentLikeCoroutine(
    viewModel: DrabeZaViewModel,
    momentId: Long,
    item: DrabeZaItem,
): Resource<Pair<Boolean?, Int?>> {
    // A user id of zero or below is sent as null.
    return when (val remote = viewModel.momentRepository.operateLike(1, momentId, item.userId.takeIf { it > 0 })) {
        is Resource.Success -> {
            val count = remote.data.totalLike.toInt().takeIf { it >= 0 } ?: 0
            Resource.Success(Pair(remote.data.isLike, count))
        }

        is Resource.Error -> Resource.Error(remote.msg, remote.code)
        Resource.Loading -> Resource.Loading
    }
}
