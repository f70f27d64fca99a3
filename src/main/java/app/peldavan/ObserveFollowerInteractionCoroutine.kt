package app.peldavan

import feed.interaction.ImMainTab

/**
 * Marks the follower tab as read once; nothing is collected here.
 */
suspend fun FollowersViewModel.observeFollowerInteraction() {
    feedInteractionService.markTabRead(ImMainTab.FOLLOWER)
}
