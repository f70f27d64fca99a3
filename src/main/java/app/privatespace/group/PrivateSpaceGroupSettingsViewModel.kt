/*
 * Holds the state of the group settings screen in a MutableStateFlow and runs the label lookup and
 * the avatar, name and info updates against the private space repository and the realtime IM
 * service. updateGroupAvatar writes to the repository first. Only on success does it record the
 * URL, update the state, sync the local conversation and show a toast. loadGroupInfo, renameGroup
 * and uploadGroupAvatar pass this view model or its state to LoadGroupInfoCoroutine,
 * UpsertGroupConversationCoroutine and importGroupName.
 */
package app.privatespace.group

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.coroutineScope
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
    val friendRepository: GroupRepository,
    val privateSpaceRepository: PrivateSpaceRepository,
    val userProfileRepository: UserProfileRepository,
    val imService: IImRealtimeService,
    val appContext: Context,
) : BaseViewModel() {

    /**
     * Starts with zero ids, empty strings and both flags false; state exposes the same flow as
     * read-only.
     */
    val mutableState = MutableStateFlow(GroupState(0L, 0L, "", "", "", false, false))
    val state = mutableState.asStateFlow()

    var pendingGroupName: String = ""
    var pendingGroupSignature: String = ""
    /**
     * Set by updateGroupAvatar, and only after the repository reports success.
     */
    var avatarUrl: String = ""
    var isUploadingAvatar = false

    // Looks up the group's entry among the private space members and parses its label id.
    suspend fun fetchGroupLabelId(groupId: Long): Long {
        // A group id of zero or less returns 0 without calling the repository, and 0 is also the
        // result when nothing is found.
        if (groupId <= 0L) {
            return 0L
        }
        return privateSpaceRepository.fetchMembers().let { result ->
            when (result) {
                is Resource.Success -> result.data.orEmpty().firstOrNull {
                    // Only group entries whose targetId matches count, and the first match wins.
                    it.isGroup && it.targetId == groupId
                }?.labelId
                    ?.let {
                        // The label id is stored as text, so " 42 " parses to 42, while blank or
                        // non-numeric text gives null and so 0.
                        it.trim().toLongOrNull()
                    }
                    ?: 0L

                else -> 0L
            }
        }
    }

    suspend fun updateGroupAvatar(
        groupId: Long,
        conversationId: Long,
        avatarUrl: String,
    ) {
        when (val result = privateSpaceRepository.updateGroupAvatar(groupId, avatarUrl)) {
            is Resource.Success -> {
                this@PrivateSpaceGroupSettingsViewModel.avatarUrl = avatarUrl
                this@PrivateSpaceGroupSettingsViewModel.mutableState.update { group ->
                    GroupState.copy(group, 0L, 0L, null, avatarUrl, null, false, false, 119)
                }
                // An exception while syncing the conversation is caught and dropped, so the
                // success toast still shows.
                runCatching {
                    // The conversation is keyed by conversationId rather than groupId, and its
                    // name is read from the current state.
                    imService.upsertGroupConversation(
                        groupId = conversationId,
                        groupName = mutableState.value._currentGroupName,
                        groupAvatar = avatarUrl,
                        msgScope = 1,
                        createIfMissing = false,
                    )
                }
                showToast(appContext.getString(R.string.toast_group_avatar_updated))
            }

            is Resource.Error -> {
                // The server message is trimmed; if it is null or blank, the generic failure
                // string is shown instead.
                showToast(
                    result.msg?.let {
                        it.trim()
                    }.orEmpty().ifEmpty {
                        appContext.getString(R.string.toast_group_avatar_update_failed)
                    }
                )
            }

            // A Loading result changes nothing and shows no toast.
            Resource.Loading -> Unit
        }
    }

    suspend fun loadGroupInfo(labelId: Long, groupId: Long, defaultName: String) =
        LoadGroupInfoCoroutine(this, labelId, groupId, defaultName)

    /**
     * Because this runs inside coroutineScope, renameGroup returns only after any child coroutines
     * started in that scope have finished.
     */
    suspend fun renameGroup(state: GroupState, groupName: String) =
        coroutineScope { UpsertGroupConversationCoroutine(this@PrivateSpaceGroupSettingsViewModel, state, groupName) }

    suspend fun uploadGroupAvatar(uri: Uri, current: GroupState) = importGroupName(uri, current)
}
