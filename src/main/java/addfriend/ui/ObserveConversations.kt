/*
 * Waits for the first conversation emission while ignoring errors, then sets refreshing to true
 * either way.
 */
package addfriend.ui

import kotlinx.coroutines.flow.first

internal suspend fun awaitConversations(vm: GroupListViewModel) {
    runCatching {
        vm.imService.observeConversations().first()
    }
    vm.refreshing.value = true
}
