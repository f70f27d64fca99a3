/*
 * Handles a clicked comment item by index: 0 opens the commenter's profile using only its userId,
 * and any other index opens the moment detail with the whole item.
 */
package app.feed.comment

import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity

internal class CommentItemClickHandler(
    private val activity: FeedReceivedCommentsActivity,
    private val index: Int
) : Function1<FeedReceivedCommentItem, Unit> {

    override fun invoke(item: FeedReceivedCommentItem) {
        when (index) {
            0 -> activity.openUserProfile(item.userId)
            else -> activity.openMomentDetail(item)
        }
    }
}
