package feed.discover.spirit

/** Which video feed a discover page shows: nearby posts, the recommend feed, or one user's YouVision videos. */
enum class FeedType { LOCAL, RECOMMEND, YOUVISION }
