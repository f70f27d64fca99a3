/*
 * Calls setMemberMute with true for each user ID in turn, then emits the built group member list
 * into searchResults.
 */
package app.privatespace.group

import app.im.group.CreateGroupChatUiState
import app.util3.MutedMemberIntents
import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

class MemberInviteSender(private val conversationId: Long, private val owner: PrivateSpaceGroupViewModel, private val groupState: CreateGroupChatUiState, private val userIds: List<Long>) {

    suspend fun send() {
        // Stops at the first failed request and reports an empty result.
        for (userId in userIds) {
            val result = owner.friendRepository.setMemberMute(conversationId, userId, true, null as String?)
            if (result is Resource.Success) {
                continue
            }
            owner.showToast(owner.appContext.getString(R.string.pri_invite_members_failed))
            owner.searchResults.emit(emptyList())
            return
        }
        // Reached only when every request succeeded, or at once when userIds is empty; it builds
        // from groupState.allFriends as captured at construction.
        owner.searchResults.emit(MutedMemberIntents.buildGroupMembers(conversationId, userIds, groupState.allFriends))
    }
}
