/*
 * On each notifier emission, re-syncs local friend-request state and then fetches a badge
 * snapshot.
 */
package addfriend.ui

internal suspend fun FriendListViewModel.collectRefreshEvents() {
    applyBadgeRefreshNotifier.notifier.collect {
        syncFriendRequestLocalState()
        fetchBadgeSnapshotAsync()
    }
}
