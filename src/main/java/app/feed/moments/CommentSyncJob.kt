/*
 * Hands every comment sync event, null included, to the detail activity; run never returns
 * normally, since the collect it awaits returns Nothing.
 */
package app.feed.moments

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

internal class CommentSyncJob(
    private val activity: FeedMomentDetailActivity,
) {
    suspend fun run(): Nothing {
        FeedMomentCommentSyncKt.commentSyncFlow.collect { e ->
            activity.applyCommentSync(e as FeedMomentCommentSyncEvent?)
        }
    }
}
