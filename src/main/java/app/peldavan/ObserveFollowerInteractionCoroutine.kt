/*
 * Marks the follower interaction tab as read through the settings service.
 */
package app.peldavan

import badge.InteractionTab

suspend fun FollowersViewModel.observeFollowerInteraction() {
    feedInteractionService.markTabRead(InteractionTab.FOLLOWER)
}
