package app.groupmanagement

import kotlinx.coroutines.flow.update

internal suspend fun PrivateSpaceGroupViewModel.loadGroupProgress(
    session: GroupManagementApi,
    groupId: Long,
    labelId: Long,
) {
    dissolveState.update { it.copy(loading = true) }
    val state = session.loadGroup(groupId, labelId)
    // The requested ids overwrite any ids in the loaded state; loading ends here.
    dissolveState.update { state.copy(groupId = groupId, labelId = labelId, loading = false) }
}
