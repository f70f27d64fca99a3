/*
 * Deletes one comment through the detail screen's repository and reacts to the result. On success
 * it removes the comment from the screen's list, updates the count title, the empty state and the
 * adapter, publishes a sync event and shows a toast. On error it shows a message. The in-flight
 * flag is reset once the result has been handled.
 */
package app.feed.moments

import androidx.core.view.isVisible
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem

internal class CommentDeleteCoroutine(
    private val activity: FeedMomentDetailActivity,
    private val comment: FeedMomentCommentUiItem,
) {
    suspend fun run() {
        val commentId = comment.commentId
        when (val resource = activity.momentRepository.deleteComment(commentId, 1)) {
            is Resource.Success -> {
                // Removes every entry with this comment id, so duplicates go too, and leaves items
                // that are not comment items in place.
                activity.comments.removeAll { item ->
                    (item as? FeedMomentCommentUiItem)?.commentId == comment.commentId
                }
                // Clamped at zero so the count never goes negative. The title shows the larger of
                // this count and the list size, so a count of 0 with 2 rows left shows 2.
                activity.currentCommentCount = (activity.currentCommentCount - 1).coerceAtLeast(0)
                activity.binding.tvCommentCount.text = activity.getString(
                    R.string.community_comment_title,
                    maxOf(activity.currentCommentCount, activity.comments.size),
                )
                activity.binding.layoutCommentEmpty.root.isVisible = activity.comments.isEmpty()
                activity.binding.rvComments.isVisible = activity.comments.isNotEmpty()
                activity.commentAdapter.submitList(activity.comments)
                FeedMomentCommentSyncKt.publishCommentSync(
                    FeedMomentCommentSyncEvent(comment.commentId, null, null, 0, true, 0),
                )
                ToastHelper.showMessage(
                    activity,
                    activity.getString(R.string.community_comment_deleted),
                )
            }

            is Resource.Error -> {
                ToastHelper.showMessage(
                    activity,
                    resource.msg?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.community_comment_delete_failed),
                )
            }

            Resource.Loading -> Unit
        }
        // Reset after Success, Error and Loading alike, so another delete can start.
        activity.commentDeleteInFlight = false
    }
}
