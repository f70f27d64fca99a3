/*
 * Waits 150 ms, refreshes the group's sender preview, then removes its pending-rejoin entry.
 */
package app.im.conversationgroup

import kotlinx.coroutines.delay

internal suspend fun ConversationListViewModel.clearPendingEntryAfterDelay(groupId: String) {
    delay(150)
    refreshGroupSenderPreview(groupId)
    pendingRejoinGroups.remove(groupId)
}
