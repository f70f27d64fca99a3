package app.im.conversationgroup

internal suspend fun ConversationListViewModel.syncHiddenMembers() {
    val hiddenIds = ub.o_2.W(hiddenStore.hiddenById.value.keys)
    // Member sync is scheduled only when some groups are hidden. Unhiding always runs.
    if (hiddenIds.isNotEmpty()) {
        Q4.z5_2.c(SyncAllGroupMembers(hiddenIds, this@syncHiddenMembers))
    }
    unhideGroupsWithNewMessages()
}
