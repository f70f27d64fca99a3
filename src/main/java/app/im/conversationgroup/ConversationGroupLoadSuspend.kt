package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads friends and groups in parallel and publishes the combined result.
 */
internal suspend fun GroupViewModel.load() {
    // coroutineScope waits for both jobs. If one throws, the other is cancelled and the exception
    // propagates, leaving isLoading true.
    coroutineScope {
        searchState.update { it.copy(isLoading = true, errorFromServer = false) }
        val friendsJob = async { refreshFriends() }
        val groupsJob = async { refreshGroups() }
        val friendsResult = friendsJob.await()
        val groupsResult = groupsJob.await()
        val friends = (friendsResult as? Resource.Success)?.data.orEmpty()
        val groups = (groupsResult as? Resource.Success)?.data.orEmpty()
        // Set when either request fails; dataLoaded is its inverse.
        val friendsError = friendsResult is Resource.Error || groupsResult is Resource.Error
        searchState.update {
            val next =
                it.copy(
                    isLoading = false,
                    errorFromServer = friendsError,
                    dataLoaded = !friendsError,
                    friends = friends,
                    groups = groups,
                )
            // Items are built from the updated copy, so they reflect the new friends and groups.
            next.copy(items = buildItems(next))
        }
        if (friendsError) {
            showToast(appContext.getString(R.string.common_sync_failed))
        }
    }
}
