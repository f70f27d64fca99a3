/*
 * Deletes one reply, then mirrors the deletion locally: it removes the reply from the list, lowers
 * the root comment's reply count, rebinds the header and list, and broadcasts a sync event. A
 * failure only shows a toast.
 */
package app.feed.moments

import app.feed.moments.FeedMomentCommentSyncKt.commentSyncFlow
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem

suspend fun FeedMomentCommentDetailActivity.deleteReplyAction(reply: FeedMomentReplyUiItem) {
    val r = momentRepository.deleteComment(reply.replyId, 2)
    when (r) {
        is Resource.Success -> {
            replies.removeAll { it.replyId == reply.replyId }
            // The count is clamped at zero, so a count already at 0 stays 0 instead of going
            // negative.
            rootComment = rootComment.copy(
                replyCount = (rootComment.replyCount - 1).coerceAtLeast(0),
            )
            bindRootComment(rootComment)
            replyAdapter.submitList(replies)
            // Shows the larger of the stored count and the loaded rows. For example, a count
            // falling from 5 to 4 with 2 rows left still shows 4.
            binding.emptyText.text = getString(
                app.local.R.string.feed_moment_all_replies,
                maxOf(rootComment.replyCount, replies.size),
            )
            // Emits -1 here to match the local decrement, just as publishing emits 1 after its
            // increment.
            commentSyncFlow.tryEmit(
                FeedMomentCommentSyncEvent(rootComment.commentId, null, null, -1, false, 0),
            )
            ToastHelper.showMessage(this@deleteReplyAction, getString(app.local.R.string.item_delete_success))
        }

        is Resource.Error -> {
            ToastHelper.showMessage(
                this@deleteReplyAction,
                r.msg?.takeIf { it.isNotBlank() } ?: getString(app.local.R.string.feed_reply_failed),
            )
        }

        Resource.Loading -> Unit
    }
    // This is cleared after every result branch, so another delete can start.
    replyDeleteInFlight = false
}
