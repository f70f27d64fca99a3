package app.feed.moments

/** Which circle the moments list shows: friends' posts or posts of followed users. */
enum class SocialScope { FRIENDS, FOLLOWING }
