/*
 * Asks the repository to sync friends with false passed, and discards any exception.
 */
package addfriend.ui

internal suspend fun GroupListViewModel.fetchResource() {
    runCatching {
        friendRepository.syncFriends(false)
    }
}
