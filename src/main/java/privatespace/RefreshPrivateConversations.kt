/*
 * Reloads members and, for a nonblank current user id, fetches private conversations and then
 * loads group conversations, with started held true for the whole run.
 */
package privatespace

import app.util3.CurrentUserHolder

class RefreshPrivateConversations(
    private val repository: PrivateSpaceViewModel2,
) {
    suspend fun refresh() {
        repository.started = true
        try {
            repository.reloadMembers()
            val userId = CurrentUserHolder.getUserIdString().trim()
            // A blank user id skips the fetch and the group load, but _isLoading is still set
            // afterward.
            if (userId.length != 0) {
                val imService = repository.imService
                // A thrown error and a failed result are treated alike
                val getResult = runCatching {
                    imService.fetchPrivateConversations(userId)
                }.getOrElse { Result.failure(it) }
                // A failed fetch only shows a toast, and the group conversations still load.
                if (getResult.isFailure) {
                    repository.showToast(R.string.ta)
                }
                repository.loadGroupConversations()
            }
            repository._isLoading.value = true
        } finally {
            // Clearing started in finally resets it even when a step throws or the coroutine is
            // cancelled.
            repository.started = false
        }
    }
}
