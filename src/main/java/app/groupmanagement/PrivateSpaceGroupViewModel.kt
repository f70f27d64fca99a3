/*
 * Keeps a group's management settings in a state flow and reports setting changes and dissolve
 * outcomes as one-shot events. A GroupManagementApi session must be assigned first, because every
 * operation needs it. updateProgress writes the new ids into the state and then loads the group in
 * viewModelScope. After a dissolve, markUserLeftGroup finds the matching local conversation and
 * marks it as left and dissolved.
 */
package app.groupmanagement

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import app.im.support.ImActionResult
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PrivateSpaceGroupViewModel(
    val privateSpaceRepository: PrivateSpaceRepository,
    val friendRepository: GroupRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {

    /**
     * Null until a caller assigns it. Until then the emit helpers and dissolveGroupCheck report
     * failure, and updateProgress returns at once.
     */
    var groupSession: GroupManagementApi? = null
    /**
     * The initial value holds zero ids and false for every boolean until a load replaces it.
     */
    val dissolveState = MutableStateFlow(GroupManagementUiState(0L, 0L, false, 0, false, false, false, false, false, false, false))
    val dissolveStateFlow = dissolveState.asStateFlow()
    /**
     * These are aliases over the same flow, session and repository, so callers using any of the
     * names share one state.
     */
    val uiState get() = dissolveStateFlow
    val state get() = dissolveState
    val api get() = groupSession
    var repository: GroupManagementApi?
        get() = groupSession
        set(value) { groupSession = value }
    val groupChatRepository get() = friendRepository

    /**
     * Delegates to updateProgress, so the same guards apply: nothing happens without a session or
     * with a non-positive group id.
     */
    fun initialize(groupId: Long, labelId: Long) = updateProgress(groupId, labelId)

    /**
     * Unlike initialize, this goes straight to loadGroupProgress with no id or session checks and
     * suspends until the load finishes.
     */
    suspend fun refresh(session: GroupManagementApi, groupId: Long, labelId: Long) = loadGroupProgress(session, groupId, labelId)
    /**
     * Replay is zero, so an event emitted with no collector is lost. The one-slot buffer lets emit
     * return without waiting for a slow collector.
     */
    val resultEvents = MutableSharedFlow<ImActionResult>(extraBufferCapacity = 1)
    val resultFlow = resultEvents.asSharedFlow()
    val dissolveEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val dissolveEventFlow = dissolveEvents.asSharedFlow()

    fun updateProgress(progressStart: Long, progressEnd: Long) {
        val session = groupSession ?: return
        if (progressStart <= 0) return
        // Example: with NO_DISSOLVE, (5, 0) stops here, while (5, 3) goes on; other features also
        // accept (5, 0).
        if (session.getFeatures() == GroupManagementFeatures.NO_DISSOLVE && progressEnd <= 0) {
            return
        }
        dissolveState.update {
            // 1988 keeps every field but the two ids.
            GroupManagementUiState.copy(it, progressStart, progressEnd, false, false, false, false, false, false, 1988)
        }
        // The launched load keeps this reference even if groupSession is replaced later.
        val currentSession = groupSession
        if (currentSession != null) {
            viewModelScope.launch {
                loadGroupProgress(currentSession, progressStart, progressEnd)
            }
        }
    }

    suspend fun markUserLeftGroup(groupId: Long) {
        if (groupId <= 0) return
        // Without a session the lookup uses scope 1, the same as NO_DISSOLVE; any other feature
        // value uses scope 0.
        val features = groupSession?.getFeatures() ?: GroupManagementFeatures.NO_DISSOLVE
        val archived = if (features == GroupManagementFeatures.NO_DISSOLVE) 1 else 0
        val expectedConversationId = ImConversationIds.buildGroup(groupId)
        // first() takes only the current snapshot of that scope instead of waiting for changes.
        val rows = imService.observeConversations(msgScope = archived).first()
        // Matches the exact built id or any id that resolves to the same group, so a differently
        // formed stored id still matches.
        val target = rows.firstOrNull { row ->
            row.conversationId == expectedConversationId ||
                ImConversationIds.resolveGroupId(row.conversationId) == groupId
        }
        // A match with a blank id falls back to the built id.
        val persistedConversationId = target?.conversationId?.takeIf { it.isNotBlank() } ?: expectedConversationId
        val result = imService.markConversationUserLeftGroup(
            conversationId = persistedConversationId,
            groupDisplayName = target?.nickName,
            msgScope = archived,
            groupDissolved = true,
            groupId = groupId,
            groupRemark = target?.remark,
            groupAvatar = target?.avatar,
        )
        // A failure is only logged, so dissolveGroupCheck still emits true.
        if (result.isFailure) {
            val message = "\u89e3\u6563\u7fa4\u540e\u6807\u8bb0\u672c\u5730\u4f1a\u8bdd\u5931\u8d25 conversationId=" +
                expectedConversationId + " groupId=" + groupId
            Log.w("PrivateSpaceGroupVM", message)
        }
    }

    companion object {
        /**
         * Static entry point that forwards to the member function for callers outside Kotlin.
         */
        @JvmStatic suspend fun markUserLeftGroup(vm: PrivateSpaceGroupViewModel, groupId: Long) = vm.markUserLeftGroup(groupId)
    }
}

/**
 * Overrides only the five named flags, passes the receiver's own ids and loading flag, and passes
 * 0 as the last argument.
 */
internal fun GroupManagementUiState.copy(
    allowInvite: Boolean = this.allowInvite,
    allowAddFriend: Boolean = this.allowAddFriend,
    muteAll: Boolean = this.muteAll,
    partialMute: Boolean = this.partialMute,
    allowAdminRecallOthers: Boolean = this.allowAdminRecallOthers,
) = GroupManagementUiState.copy(this, groupId, labelId, loading, allowInvite, allowAddFriend, muteAll, partialMute, allowAdminRecallOthers, 0)
