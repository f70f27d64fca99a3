/*
 * Marks the comment tab read through the view model's interaction service, cast to the repository
 * type.
 */
package app.feed.comment

import badge.InteractionTab
import feed.interaction.FeedInteractionRepository

internal suspend fun FeedCommentViewModel.markCommentTabRead() {
    (feedInteractionService as FeedInteractionRepository).markTabRead(InteractionTab.COMMENT)
}
