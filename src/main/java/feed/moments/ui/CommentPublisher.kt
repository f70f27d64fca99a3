/*
 * Publishes a comment for the controller's moment. On success it clears the input, refreshes its
 * emoji panel, hides it, updates the hint, reports a count change of one, puts a local comment at
 * the top of the list, redraws and shows a toast. The count and the item are applied only if the
 * sheet still shows the same moment. Every returned result ends by clearing the submitting flag.
 */
package feed.moments.ui

import android.content.Context
import android.widget.EditText
import app.location2.ToastHelper
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem

internal suspend fun publishComment(
    controller: CommentSheetController,
    text: String,
    context: Context
) {
    // The moment id is captured before the suspend so sameMoment can later tell whether the
    // controller has moved to another moment.
    val momentId = controller.momentId
    when (val pubRs = controller.momentRepository.publishComment(momentId, text)) {
        is Resource.Success -> {
            (controller.commentInput.binding.inputView as EditText).setText(null)
            controller.commentInput.refreshEmojiPanel()
            controller.commentInput.hide()
            controller.updateInputHint()
            val me = AuthSession.getUserInfo()
            // The result is read as a numeric id, and zero or less counts as absent. The local
            // item's id then falls back to the current time in milliseconds.
            val serverId = (pubRs.data as Number).toLong().takeIf { it > 0L }
            val sameMoment = controller.momentId == momentId
            if (sameMoment) {
                controller.countChanged =
                    true
                controller.commentCount = controller.commentCount + 1L
            }
            // The callback fires with a delta of 1 for the captured moment, even when sameMoment
            // is false.
            controller.onCommentCountChanged?.invoke(momentId, 1L)
            // Index 0 puts the new comment first. A blank nickname and the time label use fixed
            // fallback texts.
            if (sameMoment) controller.comments.add(
                0,
                FeedMomentCommentUiItem(
                    commentId = serverId ?: System.currentTimeMillis(),
                    feedId = momentId,
                    userId = AuthSession.getUserId(),
                    nickname = me?.nickname?.trim().orEmpty().ifBlank { "用户" },
                    avatarUrl = me?.avatar?.trim(),
                    content = text,
                    timeLabel = "刚刚",
                    publishedAtEpochMs = System.currentTimeMillis()
                )
            )
            controller.invalidate(false)
            ToastHelper.showMessage(context, context.getString(R.string.feed_comment_sent))
        }

        is Resource.Error -> {
            ToastHelper.showMessage(
                context,
                pubRs.msg?.takeIf { it.isNotBlank() } ?: context.getString(R.string.feed_comment_action_failed)
            )
        }
        Resource.Loading -> Unit
    }
    // Reset after both the Success and the Error branch.
    controller.submitting = false
}
