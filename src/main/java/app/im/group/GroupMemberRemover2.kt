/*
 * Unmutes a member by calling setMemberMute with false and null, and emits whether that succeeded.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.update

internal suspend fun GroupMuteListViewModel.removeGroupMemberState(groupId: Long, userId: Long) {
    val deleted = friendRepository.setMemberMute(groupId, userId, false, null) is Resource.Success
    if (deleted) {
        uiState.update {
            // Mask 13 sets bits 0, 2 and 3, so those fields keep their current values. Only the
            // members list is replaced, with every entry for userId removed.
            GroupMuteListUiState.`copy$default`(it as GroupMuteListUiState, 0L, ArrayList((it.members as List<SocialGroupMemberData>).filter { member -> member.resolvedUserIdLong() != userId }), false, false, 13)
        }
    }
    eventChannel.emit(deleted)
}
