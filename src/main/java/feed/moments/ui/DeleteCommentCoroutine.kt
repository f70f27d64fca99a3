/*
 * Coroutine body, launched by CommentSheetAction id 3, that deletes the root comment through the
 * repository. On success it reports the comment id through likeCallback, shows a toast and calls
 * contentLoader. On error it shows the server message or a default string. Either way it clears
 * deletingComment at the end.
 */
package feed.moments.ui

import android.content.Context
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import app.location2.ToastHelper

class DeleteCommentCoroutine(
    private val parent: MomentCommentController,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A root comment is deleted with type 1, while DeleteReplyCoroutine passes 2 for replies.
        val delResult = this.parent.repository.deleteComment(this.parent.rootComment.commentId, 1)
        when (delResult) {
            is Resource.Success -> {
                this.parent.likeCallback?.let {
                    it.invoke(this.parent.rootComment.commentId)
                }
                ToastHelper.showMessage(
                    this.context,
                    this.context.getString(2131952211)
                )
                this.parent.contentLoader.invoke()
            }
            is Resource.Error -> {
                val msg = delResult.msg
                // A null or blank server message falls back to a string resource.
                val errorMsg = if (msg != null && !msg.isBlank()) {
                    msg
                } else {
                    this.context.getString(2131952227)
                }
                ToastHelper.showMessage(this.context, errorMsg)
            }
            Resource.Loading -> {}
        }

        // Reached after Success, Error or Loading, which releases the guard in CommentSheetAction.
        // It is not reached if deleteComment throws.
        this.parent.deletingComment = false
    }
}
