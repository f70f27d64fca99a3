/*
 * Toggles a like on one comment through the repository. On success it updates that comment's liked
 * flag and like count in the controller's list, redraws, and publishes a sync event with the new
 * state. On error it shows the server message or a fallback text, and it then resets the
 * controller's liking flag.
 */
package feed.moments.ui

import android.content.Context
import app.feed.moments.FeedMomentCommentSyncEvent
import app.feed.moments.FeedMomentCommentSyncKt.publishCommentSync
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem

internal suspend fun toggleCommentLike(
    controller: CommentSheetController,
    comment: FeedMomentCommentUiItem,
    context: Context
) {
    // A formDataBuilder of zero or less becomes null, so no publisher user id is passed.
    val replyId = controller.formDataBuilder.takeIf { it > 0 }
    when (val likeRs = controller.momentRepository.operateLike(
        2,
        comment.commentId,
        publisherUserId = replyId
    )) {
        is Resource.Success -> {
            // The comment is found again by id after the suspending call. If it is no longer in
            // the list, nothing is redrawn and no sync event goes out.
            val idx = controller.comments.indexOfFirst { it.commentId == comment.commentId }
            if (idx >= 0) {
                val old = controller.comments[idx]
                controller.comments[idx] = old.copy(
                    liked = likeRs.data.isLike,
                    likeCount = likeRs.data.totalLike
                )
                controller.invalidate(false)
                publishCommentSync(
                    FeedMomentCommentSyncEvent(comment.commentId, likeRs.data.isLike, likeRs.data.totalLike, 0, false, 0)
                )
            }
            Unit
        }

        is Resource.Error -> {
            ToastHelper.showMessage(
                context,
                likeRs.msg?.takeIf { it.isNotBlank() } ?: context.getString(R.string.feed_comment_action_failed)
            )
        }
        Resource.Loading -> Unit
    }
    // Reached after each returned result, Error and Loading included, so the flag is cleared
    // whichever branch ran.
    controller.likingComment = false
}
