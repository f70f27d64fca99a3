/*
 * Opens the chat detail screen for the given conversation. It passes the friend's resolved display
 * name, avatar, friendship flag and user id as route extras.
 */
package app.dispatch2

import hashing.HashUtils
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.isAlreadyFriend
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class OpenChatDetailAction(
    private val targetUserId: Long,
    private val info: UserInfo,
    private val activity: FriendUserProfileActivity,
    private val conversationId: String
) {
    suspend fun execute() {
        val userName = activity.viewModel.resolveProfileDisplayName(info)
        // A blank resolved name is passed through unchanged here, with no nickname fallback, and a
        // null avatar becomes an empty string.
        HashUtils.build("/im/chat_detail_activity")
            .withString("conversationId", conversationId)
            .withInt("conversationType", 0)
            .withString("userName", userName)
            .withString("userAvatar", info.avatar.orEmpty())
            .withBoolean("isFriend", info.isAlreadyFriend())
            .withLong("target_user_id", targetUserId)
            .navigation()
    }
}
