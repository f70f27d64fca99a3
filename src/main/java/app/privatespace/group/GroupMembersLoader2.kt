/*
 * Loads a group's members through loadUnmutedMembers, sorts them by tier and then display name,
 * and writes them into the view model state as friend items with no filtering. The current
 * selection and search keyword are kept, and an error result shows a toast.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import com.ixrivel.feature_im.R

class GroupMembersLoader2(private val owner: PrivateSpaceGroupViewModel, private val groupId: Long) {

    suspend fun load() {
        val resource = owner.friendRepository.loadUnmutedMembers(groupId)
        when (resource) {
            is Resource.Success -> {
                val currentSelected = owner.state.value.selectedIds
                val currentKeyword = owner.state.value.searchKeyword
                val allFriends = resource.data
                    ?.sortedWith(compareBy({ it.memberComparatorTier() }, { it.displayName() })).orEmpty()
                    .map {
                        CreateGroupChatFriendItem(
                            friendUserId = it.resolvedUserIdLong(),
                            name = it.displayName(),
                            avatarUrl = it.avatar.orEmpty(),
                            selected = currentSelected.contains(it.resolvedUserIdLong()))
                    }
                owner.updateState(allFriends = allFriends, selectedIds = currentSelected, searchKeyword = currentKeyword)
            }
            is Resource.Error -> {
                // Uses the server message when it is non-blank after trimming; otherwise it uses
                // the local load-failed string.
                owner.showToast(resource.msg?.toString()?.trim().orEmpty().ifEmpty { owner.appContext.getString(R.string.pri_load_failed) })
            }
            else -> {}
        }
    }
}
