/*
 * Sends a like toggle for the controller's root comment through its repository. On success it
 * copies the returned like state into rootComment, rebinds it and publishes a
 * FeedMomentCommentSyncEvent. On error it shows the server message, or a fallback string when that
 * message is blank. loadingPreview is cleared after every outcome.
 */
package feed.moments.ui

import android.content.Context
import app.feed.moments.FeedMomentCommentSyncEvent
import app.feed.moments.FeedMomentCommentSyncKt.publishCommentSync
import app.location2.ToastHelper
import com.ixrivel.core.model.Resource

// ── class CommentLikeToggler2 ───────────────────────────────────────
// CommentLikeToggler2 点赞根评论，并广播同步状态。
//   suspend fun run
class CommentLikeToggler2(
    val viewModel: MomentCommentController,
    val context: Context
) {
    suspend fun run() {
        // lastUpdateTime is passed only when it is positive; zero or a negative value becomes
        // null.
        val clientChangedAt = viewModel.lastUpdateTime.takeIf { it > 0L }
        val result = viewModel.repository.operateLike(
            targetType = 2,
            targetId = viewModel.rootComment.commentId,
            publisherUserId = clientChangedAt
        )
        when (result) {
            is Resource.Success -> {
                // rootComment is replaced first so that bindRootComment and the sync event below
                // both read the server's isLike and totalLike.
                viewModel.rootComment = viewModel.rootComment.copy(
                    liked = result.data.isLike,
                    likeCount = result.data.totalLike
                )
                viewModel.bindRootComment(viewModel.rootComment)
                publishCommentSync(
                    FeedMomentCommentSyncEvent(viewModel.rootComment.commentId, viewModel.rootComment.liked, viewModel.rootComment.likeCount, 0, false, 0)
                )
            }

            is Resource.Error -> {
                ToastHelper.showMessage(
                    context,
                    result.msg.orEmpty().ifBlank { context.getString(R.string.feed_profile_load_failed) }
                )
            }

            is Resource.Loading -> Unit
        }
        viewModel.loadingPreview = false
    }

}
