/*
 * Recomputes whether the group can be managed and writes that flag into the mutable state through
 * withCanEdit.
 */
package app.im.group

import kotlinx.coroutines.flow.update

private class MuteUpdater(
    private val owner: PrivateGroupInfoViewModel,
    private val groupId: Long,
    private val userId: Long,
    private val muted: Boolean,
) {
    suspend fun update() {
        val canEdit = owner.checkCanManageGroup(groupId, userId, muted)
        owner.mutableState.update { it.withCanEdit(canEdit) }
    }
}
