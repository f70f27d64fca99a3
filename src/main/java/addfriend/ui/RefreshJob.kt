/*
 * Calls reload, and runCatching discards any exception it throws, so none reaches the caller.
 */
package addfriend.ui

internal suspend fun GroupListViewModel.refresh() {
    runCatching {
        reload()
    }
}
