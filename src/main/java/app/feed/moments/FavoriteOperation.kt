/*
 * Sends a favorite operation for one feed, using the author id the view model finds for it, and
 * reduces the reply to a favorited flag and a count.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource

class FavoriteOperation(
    private val viewModel: MomentListViewModel,
    private val feedId: Long,
) {
    /**
     * A negative total becomes 0, for example -3 becomes 0; errors keep their message and code.
     */
    suspend fun run(): Resource<Pair<Boolean?, Int>> =
        when (val result = viewModel.repository.operateFavorite(feedId, viewModel.findAuthorUserId(feedId))) {
            is Resource.Success -> Resource.Success(
                Pair(
                    result.data.isFavorite,
                    result.data.totalFavorite.coerceAtLeast(0),
                )
            )

            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
}
