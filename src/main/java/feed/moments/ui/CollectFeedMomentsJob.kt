/*
 * Suspends while collecting the shared comment-sync flow, handing each emission to an
 * ObserverDispatcher built with kind 5 and the owning controller.
 */
package feed.moments.ui

import app.feed.moments.FeedMomentCommentSyncKt.commentSyncSharedFlow
import app.main.ObserverDispatcher

class CollectFeedMomentsJob(private val owner: CommentSheetController) {
    suspend fun execute() {
        commentSyncSharedFlow.collect(ObserverDispatcher(5, owner))
    }
}
