package app.im.group

import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import imgroup.RemarkState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model of the group remark screen (GroupRemarkActivity): the group being edited and the
 * saving of its remark.
 */
class GroupInviteUseCase(
    val friendRepository: GroupRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {
    val state = MutableStateFlow(RemarkState(0L, "", ""))

    /** One extra slot, so the screen's tryEmit of a failure is not dropped. */
    val saveResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Saves the remark on the server; on success the group's local conversation shows it too (a
     * failure there is ignored). The outcome is emitted on saveResult.
     */
    suspend fun updateRemark(groupId: Long, remark: String) {
        val result = friendRepository.updateGroupRemark(groupId, remark)
        if (result is Resource.Success) {
            state.update { it.copy(remark = remark) }
            runCatching { imService.updateConversationRemark(ImConversationIds.buildGroup(groupId), remark) }
        }
        saveResult.emit(result is Resource.Success)
    }
}
