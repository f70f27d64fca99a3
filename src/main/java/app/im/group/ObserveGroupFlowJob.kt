package app.im.group

import kotlinx.coroutines.flow.map
import com.ixrivel.feature.im.data.dto.displayName
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem

internal suspend fun ObserveGroupFlowJob(viewModel: GroupMemberSelectViewModel) {
    // The local friend list feeds the picker: friends already in inGroupUserIds (group members,
    // blacklisted users) stand disabled, the current picks stay selected and the keyword is
    // reapplied on each emission.
    viewModel.friendRepository.observeFriends()
        .map { friends -> friends.filter { (it.friendUserId ?: 0L) > 0L }.sortedWith(FriendDisplayNameComparator(viewModel)) }
        .collect { friends ->
            val current = viewModel.state.value
            val items = friends.map {
                val userId = it.friendUserId ?: 0L
                CreateGroupChatFriendItem(
                    friendUserId = userId,
                    name = it.displayName(),
                    avatarUrl = it.avatar.orEmpty(),
                    selected = userId in current.selectedIds,
                    disabled = userId in current.inGroupUserIds,
                )
            }
            viewModel.applySearch(items, current.selectedIds, current.searchKeyword)
        }
}
