package app.im.group

import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the group admin list screen (GroupAdminListActivity): the group's admins, whether
 * the user may change them, and removing one.
 */
class ChatRecallUseCase(
    val friendRepository: GroupRepository,
) : BaseViewModel() {
    val mutableState = MutableStateFlow(FriendListState())
    val state: StateFlow<FriendListState> = mutableState.asStateFlow()

    val uiState: StateFlow<FriendListState> get() = state

    /** Outcome of the last removal (null before any); GroupAdminListObserver case 1 toasts each one. */
    val adminResult = MutableStateFlow<Boolean?>(null)
    val events = adminResult.filterNotNull()

    /** Reloads the admins of the group in state; nothing happens before a positive id is set. */
    fun loadAdmins() {
        val groupId = mutableState.value.groupId
        if (groupId <= 0L) return
        mutableState.update { it.copy(loading = true, hasError = false) }
        viewModelScope.launch {
            val result = friendRepository.getGroupAdmins(groupId)
            // A failed load keeps the admins already shown.
            mutableState.update {
                if (result is Resource.Success) it.copy(items = result.data, loading = false) else it.copy(loading = false, hasError = true)
            }
        }
    }

    suspend fun loadManagePermission(groupId: Long) {
        val role = friendRepository.checkGroupPermissions(groupId)
        mutableState.update { it.copy(canManageRole = role.isOwner) }
    }

    /** Removes the admin role from one member, then reloads the list on success. */
    fun removeAdmin(admin: SocialGroupMemberData) {
        val groupId = mutableState.value.groupId
        val userId = admin.resolvedUserIdLong()
        if (groupId <= 0L || userId <= 0L || !mutableState.value.canManageRole) {
            adminResult.value = null
            adminResult.value = false
            return
        }
        viewModelScope.launch { assignGroupAdmin(groupId, userId) }
    }

    /** The row action of GroupAdminClickHandler: takes the admin role from [userId]. */
    suspend fun assignGroupAdmin(groupId: Long, userId: Long) {
        adminResult.value = null
        val removed = friendRepository.removeGroupAdmin(groupId, listOf(userId)) is Resource.Success
        if (removed) loadAdmins()
        adminResult.value = removed
    }
}
