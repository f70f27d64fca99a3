/*
 * Asks the view model's feed interaction service, cast to FeedInteractionRepository, to refresh
 * its badge count with false.
 */
package addfriend.ui

import feed.interaction.FeedInteractionRepository

suspend fun ConversationViewModelCoroutine(viewModel: ContactsDiscoverViewModel) {
    (viewModel.feedInteractionService as FeedInteractionRepository).refreshBadgeCount(false)
}
