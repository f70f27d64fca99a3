/*
 * Casts the presenter's service to FeedInteractionRepository and refreshes the badge count with
 * false, throwing ClassCastException if the service has another type.
 */
package app.im.conversationgroup

import feed.interaction.FeedInteractionRepository

internal suspend fun requestSyncOnce(presenter: FeedInteractionViewModel) {
        (presenter.feedInteractionService as FeedInteractionRepository).refreshBadgeCount(false)
    }
