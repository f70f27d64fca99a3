/*
 * Deletes the root comment itself. On success it broadcasts a sync event for the comment, shows a
 * toast and closes the screen. An error shows the server message, or a fallback string when that
 * message is null or blank.
 */
package app.feed.moments

import app.feed.moments.FeedMomentCommentSyncKt.commentSyncFlow
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity

suspend fun FeedMomentCommentDetailActivity.deleteRootCommentAction() {
    val r = momentRepository.deleteComment(rootComment.commentId, 1)
    when (r) {
        is Resource.Success -> {
            commentSyncFlow.tryEmit(
                FeedMomentCommentSyncEvent(rootComment.commentId, null, null, 0, true, 0),
            )
            ToastHelper.showMessage(this@deleteRootCommentAction, getString(app.local.R.string.item_delete_success))
            // Runs after the emit and the toast, so listeners are told of the deletion before the
            // screen closes.
            finish()
        }

        is Resource.Error -> {
            ToastHelper.showMessage(
                this@deleteRootCommentAction,
                r.msg?.takeIf { it.isNotBlank() } ?: getString(app.local.R.string.feed_reply_failed),
            )
        }

        Resource.Loading -> Unit
    }
    // Reset on every outcome so the delete can be tried again.
    rootCommentDeleteInFlight = false
}
