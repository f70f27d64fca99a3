/*
 * Fetches group info for a GroupNoticeViewModel and writes it into the state in two updates. The
 * first sets the final flag to true and keeps all other fields; the second fills in the fetched
 * values and sets the flag to false.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceGroupInfoDto
import kotlinx.coroutines.flow.update

suspend fun loadGroupInfo(viewModel: GroupNoticeViewModel, groupId: Long) {
    viewModel.mutableState.update { GroupNoticeUiState(it.labelId, it.publisherName, it.publisherAvatar, it.updateTime, it.announcement, it.canEdit, true) }
    val resource = viewModel.repository.fetchGroupInfo(groupId)
    // Anything but a successful load falls back to empty values.
    val info: PrivateSpaceGroupInfoDto? = if (resource is Resource.Success) resource.data else null
    val creatorName = info?.groupName?.trim().orEmpty()
    val creatorAvatarUrl = info?.avatarUrl?.trim().orEmpty()
    // The publisher name and avatar slots take the trimmed group name and avatar URL, and the
    // update time is cleared. Editing is allowed only when info loaded and canManageGroup returns
    // true.
    viewModel.mutableState.update { state ->
        GroupNoticeUiState(
            state.labelId,
            creatorName,
            creatorAvatarUrl,
            "",
            info?.resolvedGroupAnnouncement().orEmpty(),
            info != null && info.canManageGroup(),
            false,
        )
    }
}
