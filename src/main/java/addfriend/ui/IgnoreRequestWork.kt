/*
 * Ignores one friend request by id, shows a toast with the result, and removes the request from
 * the panel only when the repository succeeds.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource

internal suspend fun ignoreRequestWork(panel: FriendListViewModel, id: Long) {
    when (val result = panel.friendRepository.ignoreFriendRequest(id)) {
        is Resource.Success -> {
            panel.showToast(panel.appContext.getString(2131952693))
            panel.removeFriendRequest(id)
        }
        is Resource.Error -> {
            // Null or blank error text falls back to a fixed string resource.
            val msg = result.msg?.trim().orEmpty()
            panel.showToast(msg.ifEmpty { panel.appContext.getString(2131952686) })
        }
        Resource.Loading -> {}
    }
}
