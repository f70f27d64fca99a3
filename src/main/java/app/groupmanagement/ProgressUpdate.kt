/*
 * Loads a group's settings through the given session. It marks the state as loading first, then
 * stores the loaded state with the requested ids.
 */
package app.groupmanagement

import kotlinx.coroutines.flow.update

internal suspend fun PrivateSpaceGroupViewModel.loadGroupProgress(
    session: GroupManagementApi,
    groupId: Long,
    labelId: Long,
) {
    // 1987 keeps every field but loading.
    dissolveState.update { GroupManagementUiState.copy(it, 0L, 0L, true, false, false, false, false, false, 1987) }
    val state = session.loadGroup(groupId, labelId) as GroupManagementUiState
    // The ids come from the arguments, not from the loaded state.
    dissolveState.update { GroupManagementUiState.copy(state, groupId, labelId, false, false, false, false, false, false, 1984) }
}
