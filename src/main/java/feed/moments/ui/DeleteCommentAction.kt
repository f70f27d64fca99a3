/*
 * Deletes one comment through the repository and reports the outcome by toast. On success the
 * comment is removed locally, and the success toast appears only if removeComment returns true. On
 * error the server message is shown, or a generic failure string when it is null or blank.
 */
package feed.moments.ui

import android.content.Context
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature_feed.R

class DeleteCommentAction(
    private val owner: CommentSheetController,
    private val item: FeedMomentCommentUiItem,
    private val context: Context,
) {
    suspend fun execute() {
        when (val result = owner.momentRepository.deleteComment(item.commentId, 1)) {
            is Resource.Success -> {
                if (owner.removeComment(item.commentId)) {
                    ToastHelper.showMessage(context, context.getString(R.string.comment_remove_success))
                }
            }
            is Resource.Error -> {
                ToastHelper.showMessage(
                    context,
                    result.msg?.takeIf { it.isNotBlank() } ?: context.getString(R.string.comment_remove_fail),
                )
            }
            Resource.Loading -> Unit
        }
        // Cleared after every returned result, Loading included, so another delete can start.
        owner.isDeleting = false
    }
}
