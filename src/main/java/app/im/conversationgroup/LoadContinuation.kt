package app.im.conversationgroup

/**
 * Refreshes groups from friends, discarding any exception the refresh throws.
 */
suspend fun ConversationGroupViewModel.loadGroups() {
    runCatching { refreshGroupsFromFriends() }
}
