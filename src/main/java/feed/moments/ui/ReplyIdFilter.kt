/*
 * Predicate used with removeAll to match replies by replyId. Both values of variant run the same
 * equality check, so variant does not change the result.
 */
package feed.moments.ui

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem

/** Matches replies that have the same id as [reply]. */
class ReplyIdFilter(
    private val reply: FeedMomentReplyUiItem,
    private val variant: Int
) : Function1<FeedMomentReplyUiItem, Boolean> {
    override fun invoke(replyItem: FeedMomentReplyUiItem): Boolean {
        return when (variant) {
            0 -> {
                return if (replyItem.replyId == reply.replyId) true else false
            }
            else -> {
                return if (replyItem.replyId == reply.replyId) true else false
            }
        }
    }
}
