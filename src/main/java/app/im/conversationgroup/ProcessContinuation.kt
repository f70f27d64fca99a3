package app.im.conversationgroup

/**
 * With an empty conversationGroupId, flags a name error; otherwise resets paging and reloads page
 * one.
 */
suspend fun ConversationGroupViewModel.processGroup() {
    if (conversationGroupId.isEmpty()) {
        groupNameError.value = true
        hasNameState.value = false
        return
    }
    currentPage = 1
    hasNextPage.value = false
    loadConversationMembers(page = 1, refresh = true)
}
