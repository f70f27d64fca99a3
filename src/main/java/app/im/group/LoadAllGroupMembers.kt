/*
 * Loads a group's unmuted members and turns them into selectable list items. A successful result
 * is sorted by DisplayNameComparator and mapped to CreateGroupChatFriendItem entries that keep the
 * current selection, and then goes to applySearch with the current keyword. An error updates the
 * state and shows a toast. A Loading result changes nothing.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import kotlinx.coroutines.flow.update

internal suspend fun loadAllGroupMembers(viewModel: GroupMemberSelectViewModel, groupId: Long) {
    when (val result = viewModel.friendRepository.loadUnmutedMembers(groupId)) {
        is Resource.Success -> {
            // Selection and keyword are read after the repository call returns, so the items match
            // the state as it is when the response arrives.
            val selectedIds = viewModel.state.value.selectedIds
            val keyword = viewModel.state.value.searchKeyword
            // Null data becomes an empty list, so applySearch still runs and clears the list.
            val items =
                (result.data ?: emptyList())
                    .sortedWith(DisplayNameComparator(viewModel))
                    .map { member ->
                        val userId = member.resolvedUserIdLong()
                        CreateGroupChatFriendItem(
                            friendUserId = userId,
                            name = member.displayName(),
                            avatarUrl = member.avatar.orEmpty(),
                            selected = userId in selectedIds,
                        )
                    }
            viewModel.onMembersLoaded()
            viewModel.applySearch(items, selectedIds, keyword)
        }

        is Resource.Error -> {
            viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
            viewModel.showToast(
                result.msg?.trim().orEmpty().ifEmpty { viewModel.appContext.getString(R.string.group_member_select_toast_load_all_failed) },
            )
        }

        Resource.Loading -> Unit
    }
}
