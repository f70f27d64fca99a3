/*
 * Holds the group edit screen's state in uiStateFlow, exposed read-only as uiState, along with
 * plain fields for the name, avatar and subject. updateGroupName sends a new avatar to the group
 * repository. On success it mirrors the avatar into subject and the state, then upserts the local
 * conversation through the IM service before showing a toast.
 */
package app.im.group

import android.content.Context
import app.im.group2.GroupRepository
import app.profile.UserProfileRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupInfoEditViewModel(
    val friendRepository: GroupRepository,
    val userProfileRepository: UserProfileRepository,
    val imService: IImRealtimeService,
    val appContext: Context
) : BaseViewModel() {
    val uiStateFlow = MutableStateFlow(
        value = GroupInfoUiState(
            0L,
            "",
            "",
            "",
            false,
            false
        )
    )
    val uiState: StateFlow<GroupInfoUiState> = uiStateFlow.asStateFlow()

    /** Name and avatar already known (set by the screen); a refresh keeps them over the loaded ones. */
    var groupName: String = ""
    var groupAvatarUrl: String = ""

    /**
     * Delegates to the top-level refreshGroupInfo, passing this view model.
     */
    suspend fun refreshGroupInfo(groupId: Long, groupNameForRoot: String) = refreshGroupInfo(this, groupId, groupNameForRoot)

    var remark: String = ""
        private set

    /**
     * Set only after a successful avatar update, and sent as groupAvatar in the conversation
     * upsert.
     */
    var subject: String = ""
        private set

    var isLoading: Boolean = false
        set(value) {
            field = value
        }

    /**
     * The copy mask 59 (binary 111011) keeps every field except the third, which becomes avatar.
     * runCatching lets an upsert failure pass silently, so the success toast still shows. An error
     * toast uses the trimmed server message, or the update-failed text when that message is blank.
     */
    suspend fun updateGroupName(conversationId: Long, avatar: String) { when (val result = friendRepository.updateGroupInfo( groupId = conversationId, groupAvatar = avatar )) { is Resource.Success -> { subject = avatar; uiStateFlow.update { GroupInfoUiState.`copy$default`(it, 0L, null, avatar, null, false, false, 59) }; runCatching { imService.upsertGroupConversation( groupId = conversationId, groupName = uiStateFlow.value.groupName, groupAvatar = subject, 0 ) }; showToast(appContext.getString(R.string.public_chat_info_updated)) }; is Resource.Error -> showToast(result.msg?.trim().orEmpty().ifEmpty { appContext.getString( R.string.public_chat_update_failed ) }); is Resource.Loading -> Unit } }

    companion object {
        /**
         * Forwards to the instance method on vm with the same arguments.
         */
        @JvmStatic suspend fun updateGroupName(vm: GroupInfoEditViewModel, conversationId: Long, avatar: String) = vm.updateGroupName(conversationId, avatar)
    }
}
