package app.im.conversationgroup

import kotlin.coroutines.cancellation.CancellationException

/**
 * Syncs the social data of the friend repository; failures are ignored.
 */
internal suspend fun ConversationListViewModel.syncSocialData() {
    // Cancellation of the calling coroutine is rethrown; other failures are ignored.
    runCatching { friendRepository.syncFriends(true) }
        .onFailure { if (it is CancellationException) throw it }
}
