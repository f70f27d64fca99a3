/*
 * Sends a reply to the root comment, optionally under replyRootId. On success it raises the local
 * reply count, broadcasts a sync event, clears the input and reloads the first page of replies.
 */
package app.feed.moments

import app.feed.moments.FeedMomentCommentSyncKt.commentSyncFlow
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity

suspend fun FeedMomentCommentDetailActivity.publishReplyAction(replyRootId: Long?, content: String) {
    when (val r = momentRepository.publishCommentReply(rootComment.commentId, replyRootId, content)) {
        is Resource.Success -> {
            rootComment = rootComment.copy(replyCount = rootComment.replyCount + 1)
            bindRootComment(rootComment)
            commentSyncFlow.tryEmit(
                FeedMomentCommentSyncEvent(rootComment.commentId, null, null, 1, false, 0),
            )
            clearReplyInput()
            // Set before loadFirstReplies is called, so the refresh it starts can see the flag.
            scrollRepliesToTopAfterRefresh = true
            loadFirstReplies()
            ToastHelper.showMessage(this@publishReplyAction, getString(app.local.R.string.feed_reply_success))
        }

        is Resource.Error -> {
            // The input is not cleared on error, so the typed text stays for another try.
            ToastHelper.showMessage(
                this@publishReplyAction,
                r.msg?.takeIf { it.isNotBlank() } ?: getString(app.local.R.string.feed_reply_failed),
            )
        }

        Resource.Loading -> Unit
    }
    // Cleared after every result branch, so a new reply can be sent.
    replyInFlight = false
}
