/*
 * Publishes a comment for the current feed. On success it raises the local count, emits a count
 * change, puts the new comment at the top and clears the input. The in-flight flag is cleared
 * after any of the three results.
 */
package app.feed.moments

import app.location2.ToastHelper
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem

/**
 * 评论提交操作：发布评论，成功后插入新评论、评论数加一并清空输入框，失败则提示错误信息。
 *
 * @param content 评论文本内容
 */
internal suspend fun FeedMomentDetailActivity.sendComment(content: String) {
    when (val result = momentRepository.publishComment(currentFeedId, content)) {
        is Resource.Success -> {
            val userInfo = AuthSession.getUserInfo()
            val rawId = result.data
            // A missing or non-positive server ID falls back to the current time in milliseconds,
            // so 0 becomes the timestamp.
            val commentId = if (rawId != null && rawId > 0) rawId else System.currentTimeMillis()
            currentCommentCount += 1
            // The pair carries the feed ID and a change of one.
            FeedMomentCommentSyncKt.commentCountFlow.tryEmit(currentFeedId to 1L)
            // The nickname falls back to the default string when it is missing or blank after
            // trimming, and the time label is fixed text.
            val comment = FeedMomentCommentUiItem(
                commentId = commentId,
                feedId = currentFeedId,
                userId = AuthSession.getUserId(),
                nickname = userInfo?.nickname?.trim()?.ifBlank { getString(R.string.me_default_nickname) } ?: getString(R.string.me_default_nickname),
                avatarUrl = userInfo?.avatar?.trim(),
                content = content,
                timeLabel = "刚刚"
            )
            prependComment(comment)
            clearCommentInput()
            ToastHelper.showMessage(this@sendComment, getString(R.string.feed_comment_success))
        }

        is Resource.Error -> {
            ToastHelper.showMessage(this@sendComment, result.msg?.ifBlank { getString(R.string.feed_comment_failed) } ?: getString(R.string.feed_comment_failed))
        }

        Resource.Loading -> Unit
    }
    commentInFlight = false
}
