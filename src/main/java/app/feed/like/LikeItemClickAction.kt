package app.feed.like

import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity

/**
 * Handles taps on a like-received row.
 *
 * [position] 0 opens the liker's profile; any other value opens the liked moment.
 */
internal class LikeItemClickAction(
    private val position: Int,
    private val activity: FeedReceivedLikesActivity,
) : (FeedReceivedLikeItem) -> Unit {

    override fun invoke(item: FeedReceivedLikeItem) {
        when (position) {
            // The profile needs only the user id; the moment detail gets the whole item.
            0 -> activity.openUserProfile(item.userId)
            else -> activity.openMomentDetail(item)
        }
    }
}
