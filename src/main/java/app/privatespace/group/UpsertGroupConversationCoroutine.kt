/*
 * Updates the group's IM conversation with the given name and the state's group ID and avatar,
 * without creating it if absent; anything thrown is caught and ignored.
 */
package app.privatespace.group

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.UpsertGroupConversationCoroutine(
    viewModel: PrivateSpaceGroupSettingsViewModel,
    state: GroupState,
    groupName: String,
) {
    try {
        viewModel.imService.upsertGroupConversation(
            groupId = state.groupId,
            groupName = groupName,
            groupAvatar = state.groupAvatar,
            msgScope = 1,
            createIfMissing = false,
        )
    } catch (e: Throwable) {
        // Failures are ignored
    }
}
