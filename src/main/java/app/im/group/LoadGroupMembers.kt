/*
 * Loads a group's ordinary members into selectable items, following the same path as the
 * unmuted-member loader. Results are sorted, marked from the current selection and filtered by the
 * current keyword. It differs only in the repository call used and the fallback toast text.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import kotlinx.coroutines.flow.update

internal suspend fun loadGroupMembers(viewModel: GroupMemberSelectViewModel, groupId: Long) {
    when (val result = viewModel.friendRepository.loadOrdinaryMembers(groupId)) {
        is Resource.Success -> {
            val selectedIds = viewModel.state.value.selectedIds
            val keyword = viewModel.state.value.searchKeyword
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
            // onMembersLoaded runs before applySearch, in the same order as the unmuted-member
            // loader.
            viewModel.onMembersLoaded()
            viewModel.applySearch(items, selectedIds, keyword)
        }

        is Resource.Error -> {
            viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
            // The trimmed server message wins; a null or blank message shows the ordinary-member
            // failure string.
            viewModel.showToast(result.msg?.trim().orEmpty().ifEmpty { viewModel.appContext.getString(R.string.group_member_select_toast_load_failed) })
        }

        Resource.Loading -> Unit
    }
}
