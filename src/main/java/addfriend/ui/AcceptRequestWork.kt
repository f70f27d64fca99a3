/*
 * Calls cancelApply for one id, shows a toast with the result, and removes that group application
 * from the panel only on success.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource

internal suspend fun acceptRequestWork(panel: FriendListViewModel, id: Long) {
    when (val r = panel.friendRepository.cancelApply(id)) {
        is Resource.Success -> {
            panel.showToast(panel.appContext.getString(2131952721))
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
