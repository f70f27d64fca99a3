package app.feed.moments

/**
 * Partial update for one comment. liked and likeCount may be null, and replyCountDelta is a
 * change, not a total.
 */
data class FeedMomentCommentSyncEvent(
    @JvmField val commentId: Long,
    @JvmField val liked: Boolean? = null,
    @JvmField val likeCount: Int? = null,
    @JvmField val replyCountDelta: Int = 0,
    @JvmField val deleted: Boolean = false,
)
