/*
 * Renames a group after a permission check and reports the outcome on the view model's event flow.
 * Private-space groups with a positive label id go through the private-space repository, and all
 * other groups through the friend repository. A successful private-space rename also refreshes the
 * conversation title.
 */
package app.im.group

import app.im.support.ImActionResult
import app.im.support.toActionResult
import com.ixrivel.core.model.Resource

private class GroupNameUpdater(
    private val owner: PrivateGroupInfoViewModel,
    private val groupInfo: GroupLabelUiState,
    private val newName: String,
) {
    suspend fun update() {
        val canManage = owner.checkCanManageGroup(groupInfo.groupId, groupInfo.labelId, groupInfo.isPrivateSpace)
        // Without manage permission, a failure result is emitted and no rename is attempted.
        if (!canManage) {
            owner.events.emit(ImActionResult(false, null))
            return
        }
        val trimmedName = newName.trim()
        val result = if (groupInfo.isPrivateSpace && groupInfo.labelId > 0L) {
            owner.privateSpaceRepository.updateGroupName(groupInfo.labelId, trimmedName)
        } else {
            owner.friendRepository.updateGroupInfo(
                groupId = groupInfo.groupId,
                label = trimmedName,
            )
        }
        if (result is Resource.Success && groupInfo.isPrivateSpace) {
            // Exceptions from the upsert are swallowed, so the emitted result reflects only the
            // repository call.
            runCatching {
                owner.imService.upsertGroupConversation(
                    conversationId = groupInfo.groupId,
                    title = trimmedName,
                    role = 1,
                    muted = false,
                )
            }
        }
        owner.events.emit(result.toActionResult())
    }
}
