/*
 * Accepts the friend request identified by the timestamp and reports the result. On success it
 * shows a toast, removes the request and then syncs conversations using the same timestamp, in
 * that order.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

internal suspend fun FriendListViewModel.handleRemoveResult(timestamp: Long) {
    when (val result = friendRepository.acceptFriendRequest(timestamp)) {
        is Resource.Loading -> {
        }

        is Resource.Success -> {
            showToast(appContext.getString(R.string.im_added_ok))
            removeFriendRequest(timestamp)
            syncConversations(timestamp)
        }

        is Resource.Error -> {
            // A null message or one that is only whitespace becomes empty after trimming, so the
            // toast shows the generic failure text instead.
            val raw = result.msg?.trim().orEmpty()
            val msg = raw.ifEmpty { appContext.getString(R.string.common_operation_failed) }
            showToast(msg)
        }
    }
}
