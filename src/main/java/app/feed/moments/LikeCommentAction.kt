/*
 * Toggles the like on the root comment. The liked flag and total come from the server response
 * rather than being flipped locally. The new state is then rebound into the header and broadcast
 * with the comment id.
 */
package app.feed.moments

import app.feed.moments.FeedMomentCommentSyncKt.commentSyncFlow
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentCommentDetailActivity

suspend fun FeedMomentCommentDetailActivity.likeCommentAction() {
    // A publisher id that is zero or negative is passed as null instead of its raw value.
    val localUid = publisherUserId.takeIf { it > 0L }
    val lr = momentRepository.operateLike(2, rootComment.commentId, localUid)
    when (lr) {
        is Resource.Success -> {
            rootComment = rootComment.copy(
                liked = lr.data.isLike,
                likeCount = lr.data.totalLike,
            )
            bindRootComment(rootComment)
            commentSyncFlow.tryEmit(
                FeedMomentCommentSyncEvent(rootComment.commentId, rootComment.liked, rootComment.likeCount, 0, false, 0),
            )
        }

        is Resource.Error -> {
            ToastHelper.showMessage(
                this@likeCommentAction,
                lr.msg?.takeIf { it.isNotBlank() } ?: getString(app.local.R.string.feed_reply_failed),
            )
        }

        Resource.Loading -> Unit
    }
    // Cleared after every result branch, so the next like tap is accepted.
    rootCommentLikeInFlight = false
}
