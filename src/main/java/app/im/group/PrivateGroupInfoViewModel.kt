/*
 * Manages the group-info screen for a group that may sit in a private space. loadGroupInfo records
 * the group id, label id and private-space flag, then computes the edit permission in the
 * background. The update methods read that stored snapshot and check permission again, then save
 * through either the private-space repository or the group repository. They emit the outcome on
 * events. loadGroupInfo must run first: while groupId is still 0, every update emits a failure.
 */
package app.im.group

import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import app.im.support.ImActionResult
import app.im.support.ResourceUtilsKt.toActionResult
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrivateGroupInfoViewModel(
    val privateSpaceRepository: PrivateSpaceRepository,
    val friendRepository: GroupRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {
    /**
     * The start state has groupId 0, so every update fails until loadGroupInfo stores a positive
     * id.
     */
    private val _state =
        MutableStateFlow(
            GroupLabelUiState(0L, 0L, false, false, false),
        )
    val state: StateFlow<GroupLabelUiState> = _state.asStateFlow()
    /**
     * This exposes the same MutableStateFlow that backs state, so outside code writing here
     * changes what state emits.
     */
    val mutableState get() = _state
    /**
     * With no replay, events emitted while nothing collects are dropped, and the single extra
     * buffer slot lets tryEmit succeed outside a coroutine.
     */
    private val _events = MutableSharedFlow<ImActionResult>(extraBufferCapacity = 1)
    val events: SharedFlow<ImActionResult> = _events.asSharedFlow()

    fun updateGroupName(name: String) {
        // The snapshot is taken before launching, so the save targets the ids held at call time
        // even if loadGroupInfo switches them meanwhile.
        val snapshot = _state.value
        if (snapshot.groupId <= 0L) {
            _events.tryEmit(ImActionResult(false, null))
            return
        }
        viewModelScope.launch {
            // Permission is checked again for each save rather than read from state, so a stale
            // edit flag cannot authorize the write.
            val canManage = checkCanManageGroup(snapshot.groupId, snapshot.labelId, snapshot.isPrivateSpace)
            if (!canManage) {
                _events.emit(ImActionResult(false, null))
                return@launch
            }
            val saveName = name.trim()
            val saveSignature: String?
            val saveAvatar: String?
            saveSignature = null
            saveAvatar = null
            val result =
                if (snapshot.isPrivateSpace && snapshot.labelId > 0L) {
                    privateSpaceRepository.updateGroupName(snapshot.labelId, saveName)
                } else {
                    friendRepository.updateGroupInfo(
                        groupId = snapshot.groupId,
                        groupName = saveName,
                        groupSignature = saveSignature,
                        groupAvatar = saveAvatar,
                    )
                }
            _events.emit(toActionResult(result))
        }
    }

    fun updateGroupSignature(signature: String) {
        val snapshot = _state.value
        if (snapshot.groupId <= 0L) {
            _events.tryEmit(ImActionResult(false, null))
            return
        }
        viewModelScope.launch {
            val canManage = checkCanManageGroup(snapshot.groupId, snapshot.labelId, snapshot.isPrivateSpace)
            if (!canManage) {
                _events.emit(ImActionResult(false, null))
                return@launch
            }
            val saveSignature = signature.trim()
            val result =
                if (snapshot.isPrivateSpace && snapshot.labelId > 0L) {
                    privateSpaceRepository.updateGroupSignature(snapshot.labelId, saveSignature)
                } else {
                    // Only groupSignature is named here, so the other parameters of
                    // updateGroupInfo take their defaults.
                    friendRepository.updateGroupInfo(
                        groupId = snapshot.groupId,
                        groupSignature = saveSignature,
                    )
                }
            _events.emit(toActionResult(result))
        }
    }

    fun loadGroupInfo(
        groupId: Long,
        labelId: Long,
        isPrivateSpace: Boolean,
    ) {
        // A non-positive id leaves the stored ids unchanged and only clears the edit permission.
        if (groupId <= 0L) {
            _state.update { GroupLabelUiState.withCanEdit(it, false) }
            return
        }
        // The state is reset to the new ids with both flags false, so the previous group's edit
        // permission is not shown while the check runs.
        _state.update { GroupLabelUiState(groupId, labelId, isPrivateSpace, false, false) }
        viewModelScope.launch {
            val canEdit = checkCanManageGroup(groupId, labelId, isPrivateSpace)
            _state.update {
                // If a later loadGroupInfo call has already switched ids, this older result is
                // discarded instead of overwriting the newer state.
                if (it.groupId == groupId && it.labelId == labelId && it.isPrivateSpace == isPrivateSpace) {
                    GroupLabelUiState.withCanEdit(it, canEdit)
                } else {
                    it
                }
            }
        }
    }

    /**
     * The private-space answer is preferred. If fetchGroupInfo is not a Success, or the flag or
     * label id rule it out, the check falls back to checkCanManage(groupId). A Success with null
     * data returns false without any fallback.
     */
    suspend fun checkCanManageGroup(
        groupId: Long,
        labelId: Long,
        isPrivateSpace: Boolean,
    ): Boolean {
        if (isPrivateSpace && labelId > 0L) {
            val response = privateSpaceRepository.fetchGroupInfo(labelId)
            if (response is Resource.Success) {
                return response.data?.canManageGroup() == true
            }
        }
        return friendRepository.checkCanManage(groupId)
    }

    companion object {
        /**
         * A static forwarder to the instance check, with the view model passed explicitly.
         */
        @JvmStatic suspend fun checkCanManageGroup2(vm: PrivateGroupInfoViewModel, groupId: Long, labelId: Long, isPrivateSpace: Boolean) = vm.checkCanManageGroup(groupId, labelId, isPrivateSpace)
    }
}
