/*
 * Holds a private-space group's settings screen state, including info, members, and the mute and
 * pin switches, in one state flow, with one-slot event flows for results. loadGroupInfo first
 * resolves the group's private-space label id, then fetches info and members by that id and
 * rebuilds the state. subscribeConversations keeps mute and pin in step with the IM conversation
 * list. The switch setters change state before launching their server call, and the remaining
 * actions hand work to task objects in viewModelScope.
 */
package app.privatespace.group

import androidx.lifecycle.viewModelScope
import app.groupapply.Member
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 私密空间邀请群成员的 ViewModel。
 */
class PrivateSpaceInviteViewModel(
    val privateSpaceRepository: PrivateSpaceRepository,
    val friendRepository: GroupRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {

    /**
     * Starts with empty strings, zero ids and all flags false until loadGroupInfo fills it.
     */
    val mutableUiState = MutableStateFlow(
        GroupInfoUiState("", 0L, 0L, "", "", "", 0, "", "", "", emptyList<Any>(), false, false, false, false, false, false)
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Each event flow holds one buffered value for a collector that is behind before an emit
     * suspends.
     */
    private val _toastEvents = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val toastEvents = _toastEvents.asSharedFlow()

    val _loadingChannel = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val loadingEvents = _loadingChannel.asSharedFlow()

    val closeChannel = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val closeEvents = closeChannel.asSharedFlow()
    val memberChannel = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    val memberEvents = memberChannel.asSharedFlow()

    var localGroupName: String = ""
    var localGroupAvatar: String = ""
    var localMyGroupNick: String = ""
    var localGroupRemark: String = ""
    var groupNotice: String = ""
    var groupDesc: String = ""

    /**
     * Returns 0 without a request for a non-positive id, and also when the fetch fails, no group
     * entry has this target id, or its trimmed labelId is not a number; for example, " 42 " gives
     * 42.
     */
    suspend fun findGroupLabelId(groupId: Long): Long {
        if (groupId <= 0L) {
            return 0L
        }
        return when (val r = privateSpaceRepository.fetchMembers()) {
            is Resource.Success -> {
                val labels = r.data.orEmpty()
                val match = labels.firstOrNull { it.isGroup && it.targetId == groupId }
                match?.labelId?.trim()?.toLongOrNull() ?: 0L
            }
            else -> 0L
        }
    }

    /**
     * Loads the group's private-space label, info and active members into the state. The display
     * name prefers the user's remark; without a label or info the given name stays.
     */
    suspend fun loadGroupInfo(groupId: Long, groupName: String) {
        // 0x1DFFF keeps every field but loading.
        mutableUiState.update { GroupInfoUiState.`copy$default`(it, null, 0L, 0L, null, null, null, 0, null, null, null, null, false, false, true, false, false, false, 0x1DFFF) }
        // The later fetches use the label id, not the group id. They are still made when it is 0,
        // and a failed result leaves info null and members empty.
        val labelId = findGroupLabelId(groupId)
        val info = (privateSpaceRepository.fetchGroupInfo(labelId) as? Resource.Success)?.data
        val members = (privateSpaceRepository.fetchGroupMembers(labelId) as? Resource.Success)?.data.orEmpty()
            .filter { it.isActiveMember() }
            .map { Member(it.resolvedUserId().toLongOrNull() ?: 0L, it.displayName(), it.avatar.orEmpty()) }
        val rawName = info?.groupName?.trim().orEmpty().ifEmpty { groupName }
        val remark = info?.userGroupRemark?.trim().orEmpty()
        val canManage = info?.canManageGroup() == true
        mutableUiState.update {
            // The member count uses the server value only when it is positive, otherwise the
            // active member list size, so 0 with 3 members gives 3. Conversation id, mute and pin
            // carry over, and loading is cleared.
            GroupInfoUiState(
                it.conversationId, groupId, labelId, remark.ifEmpty { rawName }, rawName,
                info?.avatarUrl?.trim().orEmpty(), info?.memberCount?.takeIf { n -> n > 0 } ?: members.size,
                info?.resolvedGroupAnnouncement().orEmpty(), info?.myGroupNick?.trim().orEmpty(), remark, members,
                it.muted, it.pinned, false, canManage, labelId > 0L, canManage,
            )
        }
    }

    /**
     * Sends no invite itself: it reloads group info for the group id and raw name in state, which
     * are read before the coroutine starts.
     */
    fun inviteMembers() {
        val g = mutableUiState.value
        val gid = g.groupId
        viewModelScope.launch {
            loadGroupInfo(gid, g.rawGroupName)
        }
    }

    val toastChannel = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)

    /** Keeps the switches on the group's conversation's mute and pin as the IM store has them. */
    suspend fun subscribeConversations(conversationId: String) {
        // Collects for as long as the calling coroutine runs, and a list without this conversation
        // leaves the switches unchanged.
        imService.observeConversations(1).collect { list ->
            val c = list.firstOrNull { it.conversationId == conversationId } ?: return@collect
            mutableUiState.update { it.copy(muted = c.isMuted, pinned = c.isPinned) }
        }
    }

    fun setMuted(muted: Boolean) {
        // State changes at once, before the server call in the launched task finishes.
        mutableUiState.update { it.copy(muted = muted) }
        viewModelScope.launch { MuteConversationTask(this, this@PrivateSpaceInviteViewModel, uiState.value.conversationId, muted).run() }
    }

    fun setPinned(pinned: Boolean) {
        mutableUiState.update { it.copy(pinned = pinned) }
        viewModelScope.launch { pinConversationAction(uiState.value.conversationId, pinned) }
    }

    fun clearChatHistory() {
        viewModelScope.launch { ClearConversationJob(this@PrivateSpaceInviteViewModel, uiState.value.conversationId).run() }
    }

    fun removeFromPrivateSpace() {
        val state = uiState.value
        // Label id and conversation id are read before launching, so later state changes do not
        // alter this call.
        viewModelScope.launch { RemoveGroupLabelTask(this@PrivateSpaceInviteViewModel, state.labelId, state.conversationId).run() }
    }

    suspend fun updateGroupName(groupId: Long, groupName: String) =
        GroupConversationNameUpsertJob(groupId, this, groupName).run()

    suspend fun updateGroupAvatar(groupId: Long, groupAvatar: String) =
        GroupConversationUpsertJob(groupId, this, groupAvatar).run()
}
