/*
 * Turns a click on a comment or reply into its action, chosen by kind. Kinds 0–2 expect a
 * FeedMomentReplyUiItem with a MomentCommentController receiver, and any other kind expects a
 * FeedMomentCommentUiItem with a CommentSheetController, so a mismatched pair fails at the cast.
 * Like actions set a busy flag and launch in the controller's lifecycleScope. Delete actions open
 * DeleteConfirmSheet with the item.
 */
package feed.moments.ui

import app.emojipicker.ActionDispatchLambda
import app.emojipicker.ButtonClickListener
import app.feed.moments.DeleteConfirmSheet
import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import consent.dialog.ActionLambda
import kotlinx.coroutines.launch

// ── class MomentActionAdapter ─────────
// ── 评论/回复的点击动作：kind 0–2 作用于回复（聚焦回复、点赞、删除确认），
// 3–5 作用于评论（打开回复面板、点赞、删除确认）──
class MomentActionAdapter(
    private val kind: Int,
    private val receiver: Any
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0, 1, 2 -> onReplyAction(p1 as FeedMomentReplyUiItem)
            else -> onCommentAction(p1 as FeedMomentCommentUiItem)
        }
    }

    private fun onCommentAction(comment: FeedMomentCommentUiItem) {
        val controller = receiver as CommentSheetController
        when (kind) {
            3 -> {
                // Prefers the controller's own entry with the same commentId and falls back to the
                // clicked item.
                val merged = controller.comments.firstOrNull { it.commentId == comment.commentId } ?: comment
                controller.feedAdapterCallback.invoke(merged, ButtonClickListener(2, controller) as (Long, Int) -> Unit, ActionDispatchLambda(12, controller) as (Long) -> Unit)
            }
            4 -> {
                // Returns before likingComment is set, so a missing binding never leaves the flag
                // stuck.
                val context = controller.binding?.root?.context ?: return
                // The flag blocks a second like while one is in flight, and ids of zero or below
                // are never sent.
                if (controller.likingComment || comment.commentId <= 0L) return
                controller.likingComment = true
                controller.lifecycleOwner.lifecycleScope.launch { toggleCommentLike(controller, comment, context) }
            }
            else -> controller.hostActivityProvider.invoke()?.let {
                DeleteConfirmSheet.show(it, ActionLambda(9, controller, comment))
            }
        }
    }

    private fun onReplyAction(reply: FeedMomentReplyUiItem) {
        when (kind) {
            0 -> {
                val controller = receiver as MomentCommentController
                // replyTarget is set before updateHint so the hint reflects this reply, and
                // onShown is assigned before show so that it applies to this opening.
                controller.replyTarget = reply
                controller.updateHint()
                controller.inputBinder.onShown = CommentSheetAction(controller, 4)
                controller.inputBinder.show(true, false)
            }
            1 -> {
                val controller = receiver as MomentCommentController
                val context = controller.binding?.root?.context ?: return
                if (controller.likingReply || reply.replyId <= 0L) return
                // ReplyLikeToggler.run clears likingReply after any result.
                controller.likingReply = true
                controller.lifecycleOwner.lifecycleScope.launch { ReplyLikeToggler(controller, reply, context).run() }
            }
            else -> {
                val controller = receiver as MomentCommentController
                controller.hostActivityProvider.invoke()?.let {
                    DeleteConfirmSheet.show(it, ActionLambda(7, controller, reply))
                }
            }
        }
    }
}
