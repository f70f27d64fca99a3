package app.feed.moments

/** Which list MomentListViewModel loads: one user's own posts, or a social circle's. */
enum class FeedScope { USER_NORMAL, SOCIAL_FRIENDS, SOCIAL_FOLLOWING }
