/*
 * Runs one comment-sheet action, chosen by actionId, when called as a callback. Most ids submit a
 * reply. Id 2 opens a delete confirmation, and that confirmation's callback is a new instance with
 * id 3, which starts the delete coroutine for the root comment.
 */
package feed.moments.ui

import androidx.lifecycle.lifecycleScope
import app.feed.moments.DeleteConfirmSheet
import kotlinx.coroutines.launch

class CommentSheetAction(
    private val sheet: MomentCommentController,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        // Ids 0, 1, 4 and any unlisted id all call submitReply, so only 2 and 3 behave
        // differently.
        when (actionId) {
            0 -> sheet.submitReply()
            1 -> sheet.submitReply()
            2 -> {
                (sheet.hostActivityProvider.invoke() as androidx.fragment.app.FragmentActivity?)?.let { host ->
                    DeleteConfirmSheet.show(host, CommentSheetAction(sheet, 3))
                }
            }
            3 -> {
                val v = sheet.binding?.root?.context
                // deletingComment stops a second delete from starting while one is running.
                // DeleteCommentCoroutine clears it when it finishes.
                if (v != null && !sheet.deletingComment) {
                    // Only positive ids are sent for deletion. For example, a root comment with id
                    // 0 is skipped and the flag stays false.
                    if (sheet.rootComment.commentId > 0L) {
                        sheet.deletingComment = true
                        sheet.lifecycleOwner.lifecycleScope.launch(block = DeleteCommentCoroutine(sheet, v))
                    }
                }
            }
            4 -> sheet.submitReply()
            else -> sheet.submitReply()
        }
    }
}
