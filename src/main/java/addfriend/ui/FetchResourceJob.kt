package addfriend.ui

internal suspend fun AddFriendViewModel.fetchResource() {
    // Any failure of the sync is swallowed.
    runCatching {
        friendRepository.syncFriends(false)
    }
}
