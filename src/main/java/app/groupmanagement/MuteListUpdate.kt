package app.groupmanagement

import app.im.support.ImActionResult

internal suspend fun PrivateSpaceGroupViewModel.emitMuteList(
    previousState: GroupManagementUiState,
    enabled: Boolean,
) {
    val state = dissolveState.value
    val result = groupSession?.updateMuteList(state, enabled) ?: ImActionResult(false, null)
    // Any failure, including having no session, restores the state from before the toggle.
    if (!result.success) {
        dissolveState.value = previousState
    }
    resultEvents.emit(result)
}
