/*
 * Follows a user through the discover repository. On success it marks that author as followed in
 * the view model, emits the follow through FollowStateHolder and reports true; an error reports
 * false, and Loading reports nothing.
 */
package feed.discover.spirit

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope

class FollowUserAction(
    private val viewModel: FeedDiscoverViewModel,
    private val userId: Long,
    private val onResult: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.discoverRepository.followUser(userId)
        when (result) {
            is Resource.Success -> {
                viewModel.markAuthorFollowed(userId)
                FollowStateHolder.emitFollowed(userId)
                onResult(true)
            }
            is Resource.Error -> {
                onResult(false)
            }
            Resource.Loading -> {
            }
        }
    }
}
