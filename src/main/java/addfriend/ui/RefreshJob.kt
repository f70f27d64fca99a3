package addfriend.ui

internal suspend fun AddFriendViewModel.refresh() {
    // Any exception from reload is swallowed.
    runCatching {
        reload()
    }
}
