package app.feed.like

import app.im.settings.ImMainTab
import feed.interaction.FeedInteractionRepository

/** Coroutine body that marks the like tab as read via the repository. */
internal suspend fun FeedReceivedLikesViewModel.markLikesRead() {
    (feedInteractionService as FeedInteractionRepository).markTabRead(ImMainTab.LIKE)
}
