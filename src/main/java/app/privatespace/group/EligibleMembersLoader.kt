/*
 * Fetches a chat's members, keeps only those the current user may act on, and writes them into the
 * view model state as sorted, selectable friend items. The existing selection and search keyword
 * are carried over, so a reload does not reset them. An error result shows a toast.
 */
package app.privatespace.group

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import com.ixrivel.feature_im.R

class EligibleMembersLoader(private val owner: PrivateSpaceGroupViewModel, private val groupId: Long, private val chatId: Long) {

    suspend fun load() {
        val friend = owner.friendRepository.getGroup(groupId)
        val userId = AuthSession.userId
        // A group that is not found counts as not owned, which means owners and admins are
        // filtered out below.
        val flag = friend?.isOwner() == true
        val resource = owner.privateSpaceRepository.fetchGroupMembers(chatId)
        when (resource) {
            is Resource.Success -> {
                // Read after the fetch returns, so selections made while it was in flight are
                // kept.
                val currentSelected = owner.state.value.selectedIds
                val currentKeyword = owner.state.value.searchKeyword
                val allFriends = resource.data.orEmpty()
                    .filter {
                        if (!it.isActiveMember()) {
                            return@filter false
                        }
                        val resolvedUserIdLong = it.resolvedUserIdLong()
                        if (resolvedUserIdLong <= 0 || resolvedUserIdLong == userId) {
                            return@filter false
                        }
                        if (it.roleType == 1) {
                            return@filter false
                        }
                        // For example, when the current user does not own the group, an admin
                        // member is dropped here, while an owner keeps admins unless an earlier
                        // rule drops them.
                        if (!flag && it.isOwnerOrAdmin()) {
                            return@filter false
                        }
                        true
                    }.sortedWith(compareBy({ it.memberComparatorTier() }, { it.displayName() }))
                    .map {
                        CreateGroupChatFriendItem(friendUserId = it.resolvedUserIdLong(),
                            name = it.displayName(),
                            avatarUrl = it.avatar.orEmpty(),
                            selected = currentSelected.contains(it.resolvedUserIdLong()))
                    }
                owner.updateState(allFriends = allFriends, selectedIds = currentSelected, searchKeyword = currentKeyword)
            }
            is Resource.Error -> {
                // A missing or blank server message falls back to the local string.
                owner.showToast(resource.msg?.toString()?.trim().orEmpty().ifEmpty { owner.appContext.getString(R.string.pri_cannot_mute_eligible_members) })
            }
            else -> {}
        }
    }
}
