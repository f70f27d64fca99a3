package app.im.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun GroupMuteListViewModel.removeGroupMemberState(groupId: Long, userId: Long) {
    val deleted = friendRepository.deleteGroupMember(groupId, userId, false, null) is Resource.Success
    // The member list is pruned only on success, but the outcome is emitted either way.
    if (deleted) {
        uiState.update {
            it.copy(members = it.members.filter { member -> member.resolvedUserIdLong() != userId })
        }
    }
    eventChannel.emit(deleted)
}
