/*
 * Runs a root-comment action on the activity: type 0 asks to confirm deletion, any other value
 * deletes directly.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity

internal class CommentActionLambda(
    private val activity: FeedMomentCommentDetailActivity,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> activity.confirmDeleteRootComment()
            else -> activity.deleteRootComment()
        }
    }
}
