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
import kotlinx.coroutines.launch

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
     * Placeholder state of blanks, zeros and false flags; readers see these until real data is
     * written.
     */
    val paginationState = MutableStateFlow(
        GroupInfoUiState2(
            "", 0L, "", "", "", 0, 0, "", "", "", "", emptyList<Any>(),
            false, false, false, false, false, false, false,
        )
    )
    val detailFlow: StateFlow<GroupInfoUiState2> = paginationState.asStateFlow()

    /**
     * With no replay, values emitted while nothing collects are dropped; the one extra slot lets
     * tryEmit succeed without suspending.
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

    val appContext: Context = appContext
    var keyword: String
    var lastKeyword: String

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
        // Blank name, remark or avatar goes to the service as null.
        val result = imService.markConversationUserLeftGroup(
            conversationId,
            snapshot.groupName.ifBlank { null },
            userGroupStatus = if (isLeft) 1 else 0,
            groupId = groupId,
            groupRemark = snapshot.groupRemark.ifBlank { null },
            groupAvatar = snapshot.groupAvatar.ifBlank { null },
        )
        // Only the success flag is kept; failure details are dropped.
        return result.isSuccess
    }

    private suspend fun resolveConversationInfo(
        info: GroupInfoUiState2,
        conversationId: String,
    ): QuitGroupSnapshot {
        // A blank id skips the lookup, so every fallback below becomes an empty string.
        val conversation: ConversationVO? = if (conversationId.isBlank()) {
            null
        } else {
            // Takes just the first emitted list; an id missing from it yields null.
            imService.observeConversations()
                .map { conversations -> conversations.firstOrNull { it.conversationId == conversationId } }
                .first()
        }

        // Blank name, remark or avatar falls back to the cached IM conversation.
        val resolvedName = info.rawGroupName.ifBlank { info.groupName }.ifBlank { conversation?.nickName.orEmpty() }
        val resolvedRemark = info.groupRemark.ifBlank { conversation?.remark.orEmpty() }
        val resolvedAvatar = info.groupAvatar.ifBlank { conversation?.avatar.orEmpty() }
        // Example: rawGroupName "", groupName "", conversation nickName "Team" gives groupName
        // "Team".
        return QuitGroupSnapshot(
            resolvedName,
            resolvedRemark,
            resolvedAvatar,
        )
    }

    fun refreshDetail() {
        // The id and name are taken before launching; the state is read again inside the
        // coroutine.
        val info = paginationState.value
        val groupId = info.groupId
        val rawGroupName = info.rawGroupName
        viewModelScope.launch {
            val resolved = resolveConversationInfo(paginationState.value, rawGroupName)
            markUserLeftGroup(rawGroupName, resolved, groupId, true)
        }
    }
}
