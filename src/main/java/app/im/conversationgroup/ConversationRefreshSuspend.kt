package app.im.conversationgroup

/**
 * Syncs the social data of the friend repository; failures are ignored.
 */
internal suspend fun ConversationListViewModel.syncSocialData() {
    // runCatching also swallows cancellation of the calling coroutine.
    runCatching { friendRepository.syncFriends(true) }
}
