package app.im.group

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun ObserveGroupFlowJob(viewModel: GroupMemberSelectViewModel) {
    // Creating is allowed when the user owns at least one group. Each emission also ends the
    // permission check.
    viewModel.friendRepository.groupsFlow()
        .map { groups -> groups.any { it.isOwner() } }
        .collect { canCreate ->
            viewModel.state.update { CreateGroupChatUiState.`copy$default`(it as CreateGroupChatUiState, null, 0L, 0L, null, null, null, null, null, 0, canCreate, true, 511) }
        }
}
