/*
 * Sends a like toggle for one reply, with targetType 3 where the root comment uses 2. On success
 * it writes the returned like state into the matching entry of comments and resubmits the list to
 * the adapter, and errors show the server message or a fallback. likingReply is cleared after
 * every outcome.
 */
package feed.moments.ui

import android.content.Context
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import app.location2.ToastHelper

// ── class ReplyLikeToggler ──────────────────────────────────────────
//   suspend fun run
class ReplyLikeToggler(
    val viewModel: MomentCommentController,
    val reply: FeedMomentReplyUiItem,
    val context: Context
) {
    suspend fun run() {
        // lastUpdateTime goes along only when it is positive; otherwise null is passed.
        val clientChangedAt = viewModel.lastUpdateTime.takeIf { it > 0L }
        val result = viewModel.repository.operateLike(
            targetType = 3,
            targetId = reply.replyId,
            publisherUserId = clientChangedAt
        )
        when (result) {
            is Resource.Success -> {
                // The reply is looked up by replyId after the request returns. If it is no longer
                // in the list, index is -1 and nothing is updated.
                val index = viewModel.comments.indexOfFirst { it.replyId == reply.replyId }
                if (index >= 0) {
                    val updated = result.data.let {
                        viewModel.comments[index].copy(
                            liked = it.isLike,
                            likeCount = it.totalLike
                        )
                    }
                    viewModel.comments[index] = updated
                    viewModel.adapter.submitList(viewModel.comments)
                }
            }

            is Resource.Error -> {
                ToastHelper.showMessage(context, result.msg.orEmpty().ifBlank { context.getString(R.string.feed_profile_load_failed) })
            }

            is Resource.Loading -> Unit
        }
        viewModel.likingReply = false
    }
}
