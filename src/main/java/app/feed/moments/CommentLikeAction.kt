/*
 * Sends a like toggle for one comment of the open moment and reports the outcome. A failure shows
 * a toast with the server message when it is non-blank, or else a generic one. A success builds a
 * sync event from the server's like flag and total, applies it to the detail screen and then
 * publishes it.
 */
package app.feed.moments

import app.feed.moments.FeedMomentCommentSyncKt.publishCommentSync
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import kotlinx.coroutines.CoroutineScope
import app.location2.ToastHelper

internal class CommentLikeAction(
    private val activity: FeedMomentDetailActivity,
    private val comment: FeedMomentCommentUiItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The author id is passed only when positive, otherwise null.
        when (val result = activity.momentRepository.operateLike(
            targetType = 2,
            targetId = comment.commentId,
            publisherUserId = activity.currentAuthorUserId.takeIf { it > 0L },
        )) {
            is Resource.Loading -> Unit
            is Resource.Error -> ToastHelper.showMessage(
                activity,
                result.msg?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.icon_btn_failed),
            )

            is Resource.Success -> {
                val event = FeedMomentCommentSyncEvent(comment.commentId, result.data.isLike, result.data.totalLike, 0, false, 0)
                activity.applyCommentSync(event)
                publishCommentSync(event)
            }
        }
        // Cleared after every returned result so the next comment like can be sent.
        activity.commentLikeInFlight = false
    }

}
