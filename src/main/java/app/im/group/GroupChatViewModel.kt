/*
 * Drives joining a scanned group, keeping screen state in a StateFlow and sending one-shot join
 * results through a SharedFlow. checkAndApply verifies membership after the cache reset. It then
 * marks the state and emits, shows a toast, or syncs the conversation before emitting. The emit
 * and sync steps read groupId and groupName from the current state, so the state must already hold
 * the target group; the groupId argument only feeds the membership check.
 */
package app.im.group

import android.content.Context
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature_im.R
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupChatViewModel(
    val appContext: Context,
    val friendRepository: GroupRepository,
    private val imService: IImRealtimeService
) : BaseViewModel() {

    /**
     * A groupId of 0 makes emitOpenConversation and syncGroupConversation return early until a
     * real ID is written.
     */
    private val _uiState = MutableStateFlow(GroupScanUiState(0L, "", "", 0, false, false, false, true, false))
    val uiState: StateFlow<GroupScanUiState> = _uiState.asStateFlow()
    /** The same state, writable, as the scan-join screen and its loaders update it. */
    val stateFlow: MutableStateFlow<GroupScanUiState> get() = _uiState
    /**
     * With no replay and one extra buffer slot, tryEmit does not suspend; an event sent while
     * nobody is collecting is lost.
     */
    private val _events = MutableSharedFlow<GroupJoinResult>(extraBufferCapacity = 1)
    val events: SharedFlow<GroupJoinResult> = _events.asSharedFlow()

    suspend fun checkAndApply(groupId: Long, fromSign: Boolean) {
        // A non-member with fromSign true gets a state update and an event flagged pendingReview;
        // any other non-member only sees a toast, and nothing is emitted.
        if (!verifyFriend(groupId)) {
            if (fromSign) {
                _uiState.update { GroupScanUiState.`copy$default`(it, 0L, null, null, 0, false, false, false, false, true, 255) }
                emitOpenConversation(pendingReview = true)
                return
            }
            showToast(appContext.getString(R.string.group_not_member_tip))
            return
        }
        // The conversation is upserted before the result event is sent.
        syncGroupConversation()
        _uiState.update { GroupScanUiState.`copy$default`(it, 0L, null, null, 0, false, true, false, false, false, 479) }
        emitOpenConversation()
    }

    fun emitOpenConversation(
        alreadyJoined: Boolean = false,
        pendingReview: Boolean = false
    ) {
        val state = _uiState.value
        val groupId = state.groupId
        if (groupId <= 0) {
            return
        }
        // A blank name falls back to the generic group chat title string.
        val groupName = state.groupName
            .ifBlank { appContext.getString(R.string.app_group_chat_title) }
        // The Boolean from tryEmit is ignored, so a dropped event is not retried.
        _events.tryEmit(
            GroupJoinResult(
                groupId,
                groupName,
                ImConversationIds.buildGroup(groupId),
                alreadyJoined,
                pendingReview
            )
        )
    }

    suspend fun isFriendOf(groupId: Long): Boolean {
        // Non-positive IDs return false without touching the repository.
        if (groupId <= 0) {
            return false
        }
        return friendRepository.isActiveGroupMember(groupId)
    }

    suspend fun verifyFriend(groupId: Long): Boolean {
        // The reset runs first, so the membership check does not read data cached for a different
        // user.
        friendRepository.resetGroupCacheIfUserChanged()
        return isFriendOf(groupId)
    }

    suspend fun syncGroupConversation() {
        val state = _uiState.value
        val groupId = state.groupId
        if (groupId <= 0) {
            return
        }
        val groupName = state.groupName
            .ifBlank { appContext.getString(R.string.app_group_chat_title) }
        val avatar = state.groupAvatar.ifBlank { null }
        // runCatching discards any exception from the upsert together with its result.
        runCatching {
            imService.upsertGroupConversation(groupId, groupName, avatar)
        }
    }

    companion object {
        /**
         * Static forwarder to checkAndApply under a fixed JVM name, for callers that pass the view
         * model as the first argument.
         */
        @JvmStatic @JvmName("checkAndApply\$suspendImpl")
        suspend fun checkAndApplyEntry(vm: GroupChatViewModel, groupId: Long, fromSign: Boolean) = vm.checkAndApply(groupId, fromSign)
    }
}
