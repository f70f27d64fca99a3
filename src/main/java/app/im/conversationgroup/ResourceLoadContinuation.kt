package app.im.conversationgroup

/**
 * Syncs friends without forcing, discarding any exception the sync throws.
 */
suspend fun ConversationGroupViewModel.loadResources() {
    runCatching { friendRepository.syncFriends(force = false) }
}
