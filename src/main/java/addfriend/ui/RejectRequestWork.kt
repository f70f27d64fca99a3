/*
 * Ignores one group application by id, shows a toast with the result, and removes it from the
 * panel only when the repository succeeds.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource

internal suspend fun rejectRequestWork(panel: FriendListViewModel, id: Long) {
    when (val r = panel.friendRepository.ignoreGroupApply(id)) {
        is Resource.Success -> {
            panel.showToast(panel.appContext.getString(2131952722))
            panel.removeGroupApply(id)
        }
        is Resource.Error -> {
            // Null or blank error text falls back to a fixed string resource.
            val msg = r.msg?.trim().orEmpty()
            panel.showToast(msg.ifEmpty { panel.appContext.getString(2131952686) })
        }
        Resource.Loading -> {}
    }
}
