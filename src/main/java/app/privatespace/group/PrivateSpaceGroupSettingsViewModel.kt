package app.privatespace.group

import android.content.Context
import app.im.group2.GroupRepository
import app.profile.UserProfileRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PrivateSpaceGroupSettingsViewModel(
    private val friendRepository: GroupRepository,
    private val privateSpaceRepository: PrivateSpaceRepository,
    private val userProfileRepository: UserProfileRepository,
    private val imService: IImRealtimeService,
    private val appContext: Context,
) : BaseViewModel() {

    private val groupStateFlow = MutableStateFlow(GroupState(0L, 0L, "", "", "", false, false))
    val groupState = groupStateFlow.asStateFlow()

    private var groupNameDraft: String = ""
    private var avatarUrl: String = ""
    private var isUpdating = false

    // Looks up the group's entry among the private space members and parses its label id.
    private suspend fun PrivateSpaceGroupSettingsViewModel.fetchGroupLabelId(groupId: Long): Long {
        if (groupId <= 0L) {
            return 0L
        }
        return privateSpaceRepository.fetchMembers().let { result ->
            when (result) {
                is Resource.Success -> result.data.orEmpty().firstOrNull {
                    it.isGroup && it.targetId == groupId
                }?.labelId
                    ?.let {
                        it.trim().toLongOrNull()
                    }
                    ?: 0L

                else -> 0L
            }
        }
    }

    private suspend fun updateGroupAvatar(
        groupId: Long,
        conversationId: Long,
        avatarUrl: String,
    ) {
        when (val result = privateSpaceRepository.updateGroupAvatar(groupId, avatarUrl)) {
            is Resource.Success -> {
                this@PrivateSpaceGroupSettingsViewModel.avatarUrl = avatarUrl
                this@PrivateSpaceGroupSettingsViewModel.groupStateFlow.update { group ->
                    GroupState.copy(group, 0L, 0L, null, avatarUrl, null, false, false, 119)
                }
                runCatching {
                    imService.upsertGroupConversation(
                        groupId = conversationId,
                        groupName = groupStateFlow.value._currentGroupName,
                        groupAvatar = avatarUrl,
                        msgScope = 1,
                        createIfMissing = false,
                    )
                }
                showToast(appContext.getString(R.string.toast_group_avatar_updated))
            }

            is Resource.Error -> {
                showToast(
                    result.msg?.let {
                        it.trim()
                    }.orEmpty().ifEmpty {
                        appContext.getString(R.string.toast_group_avatar_update_failed)
                    }
                )
            }

            Resource.Loading -> Unit
        }
    }
}
