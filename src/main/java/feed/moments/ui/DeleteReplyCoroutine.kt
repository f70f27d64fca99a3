/*
 * Coroutine body that deletes one reply through the repository. On success it removes the reply
 * from the presenter's comments, decrements the root's reply count, rebinds the root and the list,
 * reports the new count through replyCallback and shows a toast. On error it shows the server
 * message or a default string. It clears initialLoaded after any result.
 */
package feed.moments.ui

import android.content.Context
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import kotlinx.coroutines.CoroutineScope
import app.location2.ToastHelper

class DeleteReplyCoroutine(
    private val parent: MomentCommentController,
    private val target: FeedMomentReplyUiItem,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A reply is deleted by its replyId with type 2.
        val delResult = this.parent.repository.deleteComment(this.target.replyId, 2)
        when (delResult) {
            is Resource.Success -> {
                val items = this.parent.comments
                // Every entry whose replyId matches is removed, including duplicates.
                items.removeAll(ReplyIdFilter(this.target, 0))
                val originalRoot = this.parent.rootComment
                // The count never goes below zero: 5 becomes 4, and 0 stays 0 instead of becoming
                // -1.
                val newCount = originalRoot.replyCount - 1
                val updatedComment = originalRoot.copy(replyCount = if (newCount < 0) 0 else newCount)
                this.parent.rootComment = updatedComment
                this.parent.bindRootComment(this.parent.rootComment)
                this.parent.updateComments(this.parent.comments, false)
                this.parent.replyCallback?.let {
                    val cb = it
                    // Reads the updated root, so the callback gets the decremented count, for
                    // example (commentId, 4).
                    val cid = this.parent.rootComment.commentId
                    val replyCount = this.parent.rootComment.replyCount
                    cb.invoke(cid, replyCount)
                }
                ToastHelper.showMessage(
                    this.context,
                    this.context.getString(2131952211)
                )
            }
            is Resource.Error -> {
                val msg = delResult.msg
                val errorMsg = if (msg != null && !msg.isBlank()) {
                    msg
                } else {
                    this.context.getString(2131952227)
                }
                ToastHelper.showMessage(this.context, errorMsg)
            }
            Resource.Loading -> {}
        }

        // Set after Success, Error or Loading alike, but not when deleteComment throws.
        this.parent.initialLoaded = false
    }
}
