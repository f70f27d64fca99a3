package app.profile

/** A follow or unfollow of [userId] that succeeded on the server; [followed] is the new state. */
data class FollowStateChange(val userId: Long, val followed: Boolean)
