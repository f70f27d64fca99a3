/*
 * Reloads social groups with false and discards any exception from the load.
 */
package app.im.conversationgroup

internal suspend fun refreshGroupJob(presenter: ConversationListViewModel) {
    runCatching { presenter.loadSocialGroups(false) }
}
