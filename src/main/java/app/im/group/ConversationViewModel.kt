/*
 * Holds the state of a group conversation's detail screen and runs its actions. A single
 * MutableStateFlow of GroupInfoUiState2 is the source of truth. Each action reads the conversation
 * or group id from its current value, launches in viewModelScope, calls the IM service or the
 * group repository, updates the state on success and emits the outcome on a one-slot shared flow.
 * Dissolving or leaving calls the repository first and only then marks the IM conversation as
 * left. That marking uses a name, remark and avatar snapshot taken from the state or the cached
 * conversation.
 */
package app.im.group

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.groupapply.MemberListItem
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.launch
import com.ixrivel.feature.im.publicspace.group.GroupDetailState

/**
 * ConversationViewModel - 群会话详情页 ViewModel。
 *
 * @param appContext Application context（构造函数注入）
 * @param friendRepository 好友 / 群详情数据层（构造函数注入）
 * @param imService IM 实时服务（构造函数注入）
 */
class ConversationViewModel(
    appContext: Context,
    val friendRepository: GroupRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {

    /**
     * Starts with blank strings, zero ids and counts, no members and every flag false. While
     * groupId is 0, leaveWith returns at once. The positional order matches the copy extension
     * below.
     */
    val paginationState = MutableStateFlow(
        GroupInfoUiState2(
            "", 0L, "", "", "", 0, 0, "", "", "", "", emptyList<Any>(),
            false, false, false, false, false, false, false,
        )
    )
    /**
     * Read-only view of the same flow. detailState below hands out the mutable flow itself, so
     * writes through it also reach detailFlow collectors.
     */
    val detailFlow: StateFlow<GroupInfoUiState2> = paginationState.asStateFlow()
    val detailState get() = paginationState
    /** The member grid: members, then the invite and (for managers) remove cells. */
    val members = MutableStateFlow<List<MemberListItem>>(emptyList())

    /**
     * With replay 0, anything emitted while no collector is subscribed is dropped. The one extra
     * slot lets a single emit go through without waiting on a slow collector; the flows below
     * behave the same way.
     */
    val paginationToast = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastFlow: SharedFlow<String> = paginationToast.asSharedFlow()

    val paginationNav = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    val navFlow: SharedFlow<Int?> = paginationNav.asSharedFlow()

    val paginationDialog = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val dialogFlow: SharedFlow<Boolean> = paginationDialog.asSharedFlow()

    val paginationRefresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshFlow: SharedFlow<Unit> = paginationRefresh.asSharedFlow()

    val paginationFinish = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val finishFlow: SharedFlow<Unit> = paginationFinish.asSharedFlow()

    val paginationError = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorFlow: SharedFlow<String> = paginationError.asSharedFlow()

    /** Results of the mute, pin, dissolve and quit calls, as GroupChatInfoCallback takes them. */
    val uiEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * Carries the pin result from setPinned, while setMuted reports on uiEvents. dissolveEvents
     * and quitEvents carry the dissolveGroup and exitGroup results.
     */
    val actionEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val dissolveEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val quitEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    val appContext: Context = appContext
    var keyword: String
    var lastKeyword: String

    /**
     * keyword and lastKeyword have no initialisers, so both are set to the empty string here.
     */
    init {
        keyword = ""
        lastKeyword = ""
    }

    /**
     * 在 IM 服务中将会话标记为用户已退出群聊；空白的名称、备注、头像以 null 传递。
     *
     * @return 调用是否成功
     */
    private suspend fun markUserLeftGroup(
        conversationId: String,
        snapshot: QuitGroupSnapshot,
        groupId: Long,
        isLeft: Boolean,
    ): Boolean {
        // userGroupStatus is 1 when isLeft and 0 otherwise; leaveWith always passes true.
        val result = imService.markConversationUserLeftGroup(
            conversationId,
            snapshot.groupName.ifBlank { null },
            userGroupStatus = if (isLeft) 1 else 0,
            groupId = groupId,
            groupRemark = snapshot.groupRemark.ifBlank { null },
            groupAvatar = snapshot.groupAvatar.ifBlank { null },
        )
        return result.isSuccess
    }

    /**
     * Builds the name, remark and avatar recorded when the user leaves, preferring the screen
     * state over the IM cache.
     */
    private suspend fun resolveConversationInfo(
        info: GroupInfoUiState2,
        conversationId: String,
    ): QuitGroupSnapshot {
        // A blank conversationId skips the IM lookup, so every blank field stays blank.
        val conversation: ConversationVO? = if (conversationId.isBlank()) {
            null
        } else {
            // first() takes one emitted conversation list and stops collecting. If no entry has a
            // matching id, the result is null.
            imService.observeConversations()
                .map { conversations -> conversations.firstOrNull { it.conversationId == conversationId } }
                .first()
        }

        // Blank name, remark or avatar falls back to the cached IM conversation.
        val resolvedName = info.rawGroupName.ifBlank { info.groupName }.ifBlank { conversation?.nickName.orEmpty() }
        val resolvedRemark = info.groupRemark.ifBlank { conversation?.remark.orEmpty() }
        val resolvedAvatar = info.groupAvatar.ifBlank { conversation?.avatar.orEmpty() }
        return QuitGroupSnapshot(
            resolvedName,
            resolvedRemark,
            resolvedAvatar,
        )
    }

    fun refreshDetail() {
        // The id and name are taken before launching; the group and its members are loaded again.
        val info = paginationState.value
        val groupId = info.groupId
        val rawGroupName = info.rawGroupName
        // Each call creates a new GroupDetailState bound to this view model. Unlike leaveWith,
        // nothing here checks the id, so a groupId of 0 is still passed on.
        viewModelScope.launch { GroupDetailState(this@ConversationViewModel).loadAndPopulateCaches(groupId, rawGroupName) }
    }

    /**
     * The state changes only after the service reports success. On failure, muted keeps its old
     * value and false is emitted on uiEvents.
     */
    fun setMuted(muted: Boolean) {
        val conversationId = paginationState.value.conversationId
        viewModelScope.launch {
            val ok = imService.muteConversation(conversationId, muted).isSuccess
            if (ok) paginationState.update { it.copy(muted = muted) }
            uiEvents.emit(ok)
        }
    }

    /**
     * Same pattern as setMuted: pinned changes only on success, and the outcome is emitted on
     * actionEvents.
     */
    fun setPinned(pinned: Boolean) {
        val conversationId = paginationState.value.conversationId
        viewModelScope.launch {
            val ok = imService.pinConversation(conversationId, pinned).isSuccess
            if (ok) paginationState.update { it.copy(pinned = pinned) }
            actionEvents.emit(ok)
        }
    }

    /**
     * Runs with whatever conversationId the state holds, blank included, and emits no result.
     */
    fun clearCurrentConversationHistory() {
        val conversationId = paginationState.value.conversationId
        viewModelScope.launch { clearConversationMessages(conversationId) }
    }

    /** The owner dissolves the group; the conversation is then marked as left. */
    fun dissolveGroup() = leaveWith(dissolveEvents) { friendRepository.dissolveGroup(it) }

    /** A member leaves the group; the conversation is then marked as left. */
    fun exitGroup() = leaveWith(quitEvents) { friendRepository.leaveGroup(it) }

    /**
     * Reads the state once before launching. A groupId of 0 or less returns with no event. Any
     * Resource other than Success emits false and leaves the IM conversation untouched. Success
     * marks the conversation as left and then emits true.
     */
    private fun leaveWith(results: MutableSharedFlow<Boolean>, call: suspend (Long) -> Resource<*>) {
        val info = paginationState.value
        if (info.groupId <= 0L) return
        viewModelScope.launch {
            val result = call(info.groupId)
            if (result !is Resource.Success<*>) {
                results.emit(false)
                return@launch
            }
            // The snapshot is built from info as captured before the repository call, not from the
            // state afterwards.
            markUserLeftGroup(info.conversationId, resolveConversationInfo(info, info.conversationId), info.groupId, true)
            results.emit(true)
        }
    }
}

internal val GroupInfoUiState2.isMuted get() = muted
internal val GroupInfoUiState2.isPinned get() = pinned

/**
 * Named-argument copy in the constructor's positional order. For example, copy(muted = true) keeps
 * the other 18 fields unchanged.
 */
internal fun GroupInfoUiState2.copy(
    conversationId: String = this.conversationId,
    groupId: Long = this.groupId,
    groupName: String = this.groupName,
    rawGroupName: String = this.rawGroupName,
    groupAvatar: String = this.groupAvatar,
    memberCount: Int = this.memberCount,
    maxMemberCount: Int = this.maxMemberCount,
    groupSignature: String = this.groupSignature,
    groupAnnouncement: String = this.groupAnnouncement,
    myGroupNick: String = this.myGroupNick,
    groupRemark: String = this.groupRemark,
    members: List<*> = this.members,
    muted: Boolean = this.muted,
    pinned: Boolean = this.pinned,
    loading: Boolean = this.loading,
    canManage: Boolean = this.canManage,
    isOwner: Boolean = this.isOwner,
    showInviteAction: Boolean = this.showInviteAction,
    showRemoveAction: Boolean = this.showRemoveAction,
) = GroupInfoUiState2(
    conversationId, groupId, groupName, rawGroupName, groupAvatar, memberCount, maxMemberCount, groupSignature,
    groupAnnouncement, myGroupNick, groupRemark, members, muted, pinned, loading, canManage, isOwner,
    showInviteAction, showRemoveAction,
)
