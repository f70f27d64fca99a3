/*
 * Approves a group application and reports the result in a toast. On success it also calls
 * removeGroupApply with the same id, and Loading does nothing.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

internal suspend fun FriendListViewModel.handleClearRangeResult(id: Long, groupId: Long) {
    when (val result = friendRepository.approveGroupApply(id, groupId)) {
        is Resource.Loading -> Unit
        is Resource.Success -> {
            showToast(appContext.getString(R.string.im_status_approved))
            removeGroupApply(id)
        }
        is Resource.Error -> {
            // A null or blank message falls back to the generic failure string; for example, "  "
            // trims to "" and is replaced.
            val raw = result.msg?.trim().orEmpty()
            val msg = raw.ifEmpty { appContext.getString(R.string.common_operation_failed) }
            showToast(msg)
        }
    }
}
