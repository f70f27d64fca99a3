/*
 * Syncs members of every hidden group once inside a coroutineScope that waits for the work it
 * starts, then unhides groups with new messages.
 */
package app.im.conversationgroup

import kotlinx.coroutines.coroutineScope

internal suspend fun ConversationListViewModel.syncHiddenMembers() {
    val hiddenIds = conversationGroupHiddenStore.hiddenById.value.keys.toList()
    if (hiddenIds.isNotEmpty()) {
        coroutineScope { syncAllGroupMembersOnce(this, hiddenIds, this@syncHiddenMembers) }
    }
    unhideGroupsWithNewMessages()
}
