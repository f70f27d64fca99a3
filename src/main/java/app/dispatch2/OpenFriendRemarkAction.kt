/*
 * Starts the friend-remark screen through the activity's remark launcher. It sends the friend's
 * id, the conversation, a nickname, the avatar and the current remark name as intent extras.
 */
package app.dispatch2

import app.util3.Router
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class OpenFriendRemarkAction(
    private val friendUserId: Long,
    private val info: UserInfo,
    private val activity: FriendUserProfileActivity,
    private val conversationId: String
) {
    suspend fun execute() {
        // Falls back to the trimmed nickname when no display name resolves
        val resolvedName = activity.viewModel.resolveProfileDisplayName(info)
            .ifBlank { info.nickname?.trim().orEmpty() }
        // Prefers the trimmed raw nickname and uses the resolved name only when that is blank. So
        // friendNickname and friendRemark differ only when a display name resolves to something
        // other than the nickname: " Ann " resolving to "Annie" sends "Ann" and "Annie".
        val nickname = info.nickname?.trim().orEmpty().let {
            if (it.isBlank()) resolvedName else it
        }
        activity.friendRemarkLauncher.launch(
            Router.buildIntent(
                activity,
                "/im/friend_remark_activity",
                mapOf(
                    Pair("friendUserId", friendUserId),
                    Pair("conversationId", conversationId),
                    Pair("friendNickname", nickname),
                    Pair("friendAvatar", info.avatar.orEmpty()),
                    Pair("friendRemark", resolvedName)
                )
            )
        )
    }
}
