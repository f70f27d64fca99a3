package badge

/** Unread interaction counts shown as badges: new likes, followers, comments and contact requests. */
data class BadgeCount(
    val likeCount: Int,
    val followerCount: Int,
    val commentCount: Int,
    val contactCount: Int,
)
