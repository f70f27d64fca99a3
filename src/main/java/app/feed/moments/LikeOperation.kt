/*
 * Sends a like operation for one feed, using the author id the view model finds for it, and
 * reduces the reply to a liked flag and a like count.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource

class LikeOperation(
    private val viewModel: MomentListViewModel,
    private val feedId: Long,
) {
    /**
     * A negative like total becomes 0, for example -2 becomes 0; errors keep their message and
     * code.
     */
    suspend fun run(): Resource<Pair<Boolean?, Int>> =
        when (val result = viewModel.repository.operateLike(
            1,
            feedId,
            viewModel.findAuthorUserId(feedId)
        )) {
            is Resource.Success -> Resource.Success(
                Pair(
                    result.data.isLike,
                    result.data.totalLike.coerceAtLeast(0),
                )
            )

            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
}
