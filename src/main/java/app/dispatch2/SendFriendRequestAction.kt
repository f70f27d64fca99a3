/*
 * Function object that sends a friend request, carrying the given message, to one fixed target
 * user through the activity's view model.
 */
package app.dispatch2

import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class SendFriendRequestAction(
    private val activity: FriendUserProfileActivity,
    private val targetUserId: Long
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.viewModel.sendFriendRequest(targetUserId, message)
    }
}
