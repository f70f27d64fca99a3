package app.im.conversationgroup

/**
 * Returned as is; load() treats any non-Success as empty groups.
 */
internal suspend fun GroupViewModel.refreshGroups() =
    friendRepository.syncFriends(false)
