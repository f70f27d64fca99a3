package app.im.conversationgroup

/**
 * Returns the repository result unchanged, so load() can detect Resource.Error.
 */
internal suspend fun GroupViewModel.refreshFriends() =
    friendRepository.getSocialFriends(false)
