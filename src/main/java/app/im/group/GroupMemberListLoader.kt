/*
 * Loads a group's muted members into the view model's uiState. Before the request, the state is
 * rewritten through copy$default. After a successful fetch, the fetched members are merged behind
 * the current members that are kept. Any other result writes a different copy$default variant.
 * Every write is a compareAndSet loop that rereads the state and retries until it succeeds.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

class GroupMemberListLoader(
    private val viewModel: GroupMuteListViewModel,
    private val groupId: Long,
) {
    suspend fun load() {
        val stateFlow = viewModel.uiState
        while (true) {
            val state = stateFlow.value as GroupMuteListUiState
            if (stateFlow.compareAndSet(state, GroupMuteListUiState.`copy$default`(state, 0L, null, true, false, 3))) {
                break
            }
        }

        when (val result = viewModel.friendRepository.getMutedMembers(groupId)) {
            is Resource.Success<*> -> {
                val members = (result.data as List<SocialGroupMemberData>?) ?: emptyList()
                // The fetched ids decide which current entries are dropped, so a member who is
                // also in the result appears only once, with the fetched data.
                val loadedIds = members.map { it.resolvedUserIdLong() }.toSet()
                while (true) {
                    val state = stateFlow.value as GroupMuteListUiState
                    // Keep current members with a valid id that are not in the loaded result
                    val retained = (state.members as List<SocialGroupMemberData>).filter { member ->
                        val userId = member.resolvedUserIdLong()
                        // Example: current ids 5, 0, 7 and fetched ids 7, 9 keep only 5, so the
                        // new list is 5, 7, 9; ids of zero or below are always dropped.
                        userId > 0L && userId !in loadedIds
                    }
                    // The retained entries come first and the fetched ones follow, all copied into
                    // a new ArrayList.
                    if (
                        stateFlow.compareAndSet(
                            state,
                            GroupMuteListUiState.`copy$default`(state, 0L, ArrayList(retained + members), false, false, 1),
                        )
                    ) {
                        break
                    }
                }
            }

            else -> {
                // Error and every other non-Success result end up here.
                while (true) {
                    val state = stateFlow.value as GroupMuteListUiState
                    if (stateFlow.compareAndSet(state, GroupMuteListUiState.`copy$default`(state, 0L, null, false, true, 3))) {
                        break
                    }
                }
            }
        }
    }
}
