package app.privatespace.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

/**
 * Fetches the private-space group labelId and puts its announcement, name, avatar and whether the
 * user may edit (owner or admin) into the notice state; a failure keeps the state and shows the
 * server's message.
 */
suspend fun loadGroupNotice(viewModel: GroupNoticeViewModel, labelId: Long) {
    viewModel.mutableState.update { GroupNoticeUiState(it.labelId, it.publisherName, it.publisherAvatar, it.updateTime, it.announcement, it.canEdit, true) }
    when (val result = viewModel.repository.fetchGroupInfo(labelId)) {
        is Resource.Success -> {
            val info = result.data
            viewModel.mutableState.update {
                GroupNoticeUiState(
                    labelId,
                    info.groupName?.trim().orEmpty(),
                    info.avatarUrl?.trim().orEmpty(),
                    it.updateTime,
                    info.resolvedGroupAnnouncement(),
                    info.canManageGroup(),
                    false,
                )
            }
        }
        is Resource.Error -> {
            viewModel.mutableState.update { GroupNoticeUiState(it.labelId, it.publisherName, it.publisherAvatar, it.updateTime, it.announcement, it.canEdit, false) }
            viewModel.showError(result.msg ?: "")
        }
        Resource.Loading -> Unit
    }
}
