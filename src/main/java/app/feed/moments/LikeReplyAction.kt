/*
 * Toggles the like on a single reply and writes the server-returned liked flag and total into the
 * matching list entry. Unlike the root-comment like, this emits no sync event.
 */
package app.feed.moments

import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem

suspend fun FeedMomentCommentDetailActivity.likeReplyAction(reply: FeedMomentReplyUiItem) {
    val localUid = publisherUserId.takeIf { it > 0L }
    val lr = momentRepository.operateLike(3, reply.replyId, localUid)
    when (lr) {
        is Resource.Success -> {
            val rindex = replies.indexOfFirst { it.replyId == reply.replyId }
            // If the reply is no longer in the list, for example because it was deleted while the
            // request ran, the result is dropped and nothing is redrawn.
            if (rindex >= 0) {
                replies[rindex] = replies[rindex].copy(
                    liked = lr.data.isLike,
                    likeCount = lr.data.totalLike,
                )
                replyAdapter.submitList(replies)
            }
        }

        is Resource.Error -> {
            ToastHelper.showMessage(
                this@likeReplyAction,
                lr.msg?.takeIf { it.isNotBlank() } ?: getString(app.local.R.string.feed_reply_failed),
            )
        }

        Resource.Loading -> Unit
    }
    // Reset on every outcome so another reply can be liked.
    replyLikeInFlight = false
}
