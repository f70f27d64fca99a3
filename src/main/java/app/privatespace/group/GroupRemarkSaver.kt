/*
 * Saves a trimmed group remark. It sets the edit state's third field to true, calls
 * setGroupRemark, and on success with a positive groupId also updates the IM conversation remark.
 * It then sets that field back to false, stores the new remark only on success, and emits the
 * success flag on events.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.update

internal class GroupRemarkSaver(
    private val store: PrivateSpaceGroupEditViewModel,
    private val inputRemark: String,
    private val state: PrivateSpaceGroupEditState,
) {
    suspend fun save() {
        store.mutableState.update { PrivateSpaceGroupEditState(it.labelId, it.groupName, true, it.groupId, it.initialRemark) }
        // Leading and trailing spaces are dropped, so input of only spaces is saved as an empty
        // remark.
        val remark = inputRemark.trim()
        // labelId and groupId come from the state snapshot passed in, not from the just-updated
        // mutableState.
        val result = store.repository.setGroupRemark(state.labelId, remark)
        if (result is Resource.Success && state.groupId > 0L) {
            // Failures of the conversation update don't affect the saved remark
            runCatching {
                store.imService.updateConversationRemark(
                    ImConversationIds.buildGroup(state.groupId),
                    remark,
                    1,
                )
            }
        }
        val success = result is Resource.Success
        // A saved remark becomes the state's remark; a failed save keeps the old one.
        store.mutableState.update {
            PrivateSpaceGroupEditState(it.labelId, it.groupName, false, it.groupId, if (success) remark else it.initialRemark)
        }
        store.events.emit(success)
    }
}
