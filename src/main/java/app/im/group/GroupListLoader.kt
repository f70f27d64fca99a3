/*
 * Loads the group chat list into the view model's stateFlow. Cached groups from the friend
 * repository are published first, and then the list fetched by getGroupList replaces them. Each
 * state write is a compareAndSet loop that rereads the current value and retries, so a write made
 * by another coroutine in between is not lost. On success, conversation rejoining runs in a
 * separate viewModelScope coroutine. On error, the error state and a toast appear only when
 * nothing was cached.
 */
package app.im.group

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupData
import kotlinx.coroutines.launch

class GroupListLoader(
    private val viewModel: ConversationRejoinManager,
) {
    suspend fun load() {
        val friendRepository = viewModel.friendRepository
        // Runs before groupsById is read, so the cached list below is taken after any reset.
        friendRepository.resetFriendCacheIfUserChanged()
        var cachedGroups = friendRepository.groupsById.values.toList()
            .filter(SocialGroupData::hasGroupListDisplayName)
        val stateFlow = viewModel.stateFlow
        if (cachedGroups.isNotEmpty()) {
            // Each of these loops ends only when compareAndSet succeeds against the state it just
            // read.
            while (true) {
                val state = stateFlow.value as GroupChatListUiState
                if (
                    stateFlow.compareAndSet(
                        state,
                        GroupChatListUiState(cachedGroups, true, false),
                    )
                ) {
                    break
                }
            }
        } else {
            // With no cache, the groups already in the state are kept and only the two flags are
            // rewritten.
            while (true) {
                val state = stateFlow.value as GroupChatListUiState
                if (stateFlow.compareAndSet(state, GroupChatListUiState(state.groups, false, false))) {
                    break
                }
            }
        }

        // The fetch runs even when a cache was shown; any result other than Success or Error
        // leaves the state as it is.
        when (val result = friendRepository.getGroupList(true)) {
            is Resource.Success<*> -> {
                // Null data counts as an empty list, and the same display-name filter as the cache
                // is applied, so both lists hold the same kind of entries.
                val groups = ((result.data as List<SocialGroupData>?) ?: emptyList()).filter(
                    SocialGroupData::hasGroupListDisplayName,
                )
                while (true) {
                    val state = stateFlow.value as GroupChatListUiState
                    if (
                        stateFlow.compareAndSet(
                            state,
                            GroupChatListUiState(groups, true, false),
                        )
                    ) {
                        break
                    }
                }
                // This is launched rather than awaited, so load returns without waiting for the
                // rejoin to finish.
                viewModel.viewModelScope.launch {
                    GroupListApplyTask(viewModel, groups).run()
                }
            }

            is Resource.Error -> {
                // Only report the failure when there is nothing cached to show
                if (cachedGroups.isEmpty()) {
                    // Example: with three cached groups, a failed fetch leaves them on screen and
                    // shows no toast; with none cached, this write and the toast below both run.
                    while (true) {
                        val state = stateFlow.value
                        if (stateFlow.compareAndSet(state, GroupChatListUiState(state.groups, true, true))) {
                            break
                        }
                    }
                    // A null or all-whitespace message trims to empty and falls back to the
                    // group_list_empty_error string.
                    val message = result.msg?.trim().orEmpty().ifEmpty {
                        viewModel.appContext.getString(R.string.group_list_empty_error)
                    }
                    viewModel.showToast(message)
                }
            }

            else -> Unit
        }
    }
}
