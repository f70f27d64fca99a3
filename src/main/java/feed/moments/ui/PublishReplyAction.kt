/*
 * Publishes a reply to the root comment, addressed to replyTo's user, or with a null toUserId when
 * replyTo is null. The error path shows the server message or a fallback, and submitting is
 * cleared after every outcome.
 */
package feed.moments.ui

import android.content.Context
import android.widget.EditText
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem

// ── class PublishReplyAction ────────────────────────────────────────
// 发送成功后清空输入、回复数 +1 并通知 replyCallback，
// 随后从第一页重新加载回复，并标记需要滚动到底部。
//   suspend fun run
class PublishReplyAction(
    val viewModel: MomentCommentController,
    val replyTo: FeedMomentReplyUiItem?,
    val content: String,
    val context: Context
) {
    suspend fun run() {
        when (val result = viewModel.repository.publishCommentReply(
            commentId = viewModel.rootComment.commentId,
            toUserId = replyTo?.userId,
            content = content
        )) {
            is Resource.Success -> {
                (viewModel.inputBinder.binding.inputView as EditText).setText(null)
                viewModel.inputBinder.refreshEmojiPanel()
                viewModel.inputBinder.hide()
                // replyTarget is cleared before updateHint so the hint no longer reflects the old
                // target.
                viewModel.replyTarget = null
                viewModel.updateHint()
                viewModel.refreshInputText()
                // The count is raised locally, e.g. 4 becomes 5, and that same value goes to
                // bindRootComment and replyCallback.
                viewModel.rootComment = viewModel.rootComment.copy(
                    replyCount = viewModel.rootComment.replyCount + 1
                )
                viewModel.bindRootComment(viewModel.rootComment)
                viewModel.replyCallback?.invoke(
                    viewModel.rootComment.commentId,
                    viewModel.rootComment.replyCount
                )
                // These three fields are set before loadReplies starts, so the refresh begins at
                // page 1 with hasMoreComments false and the scroll request already pending.
                viewModel.scrollToBottomPending = true
                viewModel.pageIndex = 1
                viewModel.hasMoreComments = false
                viewModel.loadReplies(refresh = true)
                ToastHelper.showMessage(context, context.getString(R.string.feed_moment_comment_send_success))
            }

            is Resource.Error -> {
                ToastHelper.showMessage(
                    context,
                    result.msg.orEmpty().ifBlank { context.getString(R.string.feed_profile_load_failed) }
                )
            }

            is Resource.Loading -> Unit
        }
        viewModel.submitting = false
    }
}
