package app.feed.like

import badge.InteractionTab
import feed.interaction.FeedInteractionRepository

/** Coroutine body that marks the like tab as read via the repository. */
internal suspend fun FeedReceivedLikesViewModel.markLikesRead() {
    (feedInteractionService as FeedInteractionRepository).markTabRead(InteractionTab.LIKE)
}
