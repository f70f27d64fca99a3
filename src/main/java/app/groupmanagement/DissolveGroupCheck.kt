/*
 * Dissolves the group, marks the local conversation only on success, and emits the outcome either
 * way.
 */
package app.groupmanagement

internal suspend fun PrivateSpaceGroupViewModel.dissolveGroupCheck(groupId: Long) {
    val ok = groupSession?.dissolveGroup(groupId) ?: false
    if (ok) {
        markUserLeftGroup(groupId)
    }
    dissolveEvents.emit(ok)
}
