/*
 * Loads the group's mentionable members. On success it sorts them by display name and maps each to
 * a picker item that is preselected when its id is already chosen. It then calls onMembersLoaded
 * and passes the list, the current picks and the keyword to applySearch. On error it updates state
 * and shows a toast.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import kotlinx.coroutines.flow.update

/**
 * A null data list counts as empty. The error copy mask 1023 leaves the first ten fields unchanged
 * and sets only the eleventh to true. The toast falls back to the load-failed text when the
 * trimmed message is blank, and Loading does nothing.
 */
internal suspend fun LoadGroupMembersJob(viewModel: GroupMemberSelectViewModel, groupId: Long) { val result: Resource<List<SocialGroupMemberData>> = viewModel.friendRepository.loadMentionableMembers(groupId); if (result is com.ixrivel.core.model.Resource.Success) { run { val selected = viewModel.state.value.selectedIds; val keyword = viewModel.state.value.searchKeyword; val list = result.data ?: emptyList(); val sorted = list.sortedBy { it.displayName() }; val mapped = sorted.map { CreateGroupChatFriendItem(friendUserId = it.resolvedUserIdLong(), name = it.displayName(), avatarUrl = it.avatar.orEmpty(), selected = selected.contains(it.resolvedUserIdLong())) }; viewModel.onMembersLoaded(); viewModel.applySearch(mapped, selected, keyword) }; } else if (result is com.ixrivel.core.model.Resource.Error) { viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }; viewModel.showToast(result.msg?.trim().orEmpty().ifEmpty { viewModel.appContext.getString(R.string.group_public_chat_members_load_failed) }); } else if (result is com.ixrivel.core.model.Resource.Loading) { Unit; } }
