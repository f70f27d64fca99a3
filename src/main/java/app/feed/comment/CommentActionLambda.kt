/*
 * A no-argument callback bound to one comment item: index 0 forwards it to the adapter's
 * user-click listener, and any other index forwards it to the moment-click listener.
 */
package app.feed.comment

import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentAdapter

internal class CommentActionLambda(
    private val adapter: FeedReceivedCommentAdapter,
    private val item: FeedReceivedCommentItem,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            // A null listener makes the call a no-op.
            0 -> adapter.onUserClickListener?.invoke(item)
            else -> adapter.onMomentClickListener?.invoke(item)
        }
    }
}
