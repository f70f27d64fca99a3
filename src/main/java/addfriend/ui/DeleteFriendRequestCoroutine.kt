/*
 * Rejects one friend request through the repository. On success it shows a toast and drops that
 * user's entry from the view model's list. On error it toasts the server message, or a fallback
 * text when that message is missing or blank; a Loading result does nothing.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

class DeleteFriendRequestCoroutine(
	private val viewModel: FriendListViewModel,
	private val userId: Long
) {
	suspend fun run() {
		when (val resource = viewModel.friendRepository.rejectFriendRequest(userId)) {
			is Resource.Success -> {
				val str = viewModel.appContext.getString(R.string.message_friend_request_rejected)
				viewModel.showToast(str)
				viewModel.removeFriendRequest(userId)
			}

			is Resource.Error -> {
				// The message is trimmed first, so null, "" and "  " all end up empty and get the
				// fallback string.
				var msg = resource.msg
				msg = msg?.trim()
				if (msg == null) {
					msg = ""
				}
				if (msg.isEmpty()) {
					msg = viewModel.appContext.getString(R.string.error_social_rejection_failed)
				}
				viewModel.showToast(msg)
			}

			is Resource.Loading -> Unit
		}
	}
}
