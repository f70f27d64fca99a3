package app.dispatch2

import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

class FriendDeletedObserver(
    private val activity: FriendUserProfileActivity
) {
    suspend fun observe() {
        // Every friendDeletedNotifier emission is handled by a ViewStateObserver bound to this
        // activity.
        activity.friendDeletedNotifier.flow.collect { removedUserId ->
            // With no profile yet, or a userId of zero or less, the id the screen was opened with
            // is compared instead. The positive check keeps a removed id of 0 from matching a
            // fallback id of 0 and closing the screen.
            val currentUserId = activity.currentProfile?.userId?.takeIf { it > 0L } ?: activity.targetUserId
            if (removedUserId > 0L && removedUserId == currentUserId) {
                activity.finish()
            }
        }
    }
}
