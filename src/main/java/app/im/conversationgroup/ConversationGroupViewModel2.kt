/*
 * Holds the state for renaming one conversation-group folder, whose id is read from the
 * saved-state key "conversationGroupId" and trimmed. The exposed state combines the realtime
 * service's conversation list with a flag saying whether the group exists, and it takes the group
 * name from the nickname of the folder's own conversation entry. The flag starts true for a
 * non-empty id and is then checked once against the repository's group list. A rename goes to the
 * server first, and only on success is the local conversation entry changed and a completion event
 * emitted.
 */
package app.im.conversationgroup

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.im.group2.ImConversationGroupRepository

class ConversationGroupViewModel2(
    internal val appContext: Context,
    savedStateHandle: SavedStateHandle,
    internal val groupRepository: ImConversationGroupRepository,
    internal val imService: IImRealtimeService,
) : BaseViewModel() {
    /**
     * Empty when the key is missing. The same value is used for the server calls and to derive the
     * folder's conversation id.
     */
    @JvmField
    internal val groupId: String = savedStateHandle.get<String>("conversationGroupId").orEmpty().trim()
    /**
     * The one-slot buffer lets emit return without waiting for a slow collector. With no replay,
     * an event emitted while nobody collects is dropped.
     */
    internal val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    // Whether the conversation group still exists
    private val filterState = MutableStateFlow(groupId.isNotEmpty())

    /**
     * Eagerly starts collecting as soon as the view model exists. Until the first combined value,
     * the state reports an empty name, a missing group and a non-empty list. For example, an entry
     * with the folder's targetId and nickname " Work " yields groupName "Work".
     */
    val uiState: StateFlow<ConversationGroupRenameUiState> = combine(
        imService.observeConversations(0),
        filterState,
    ) { conversations, groupExists ->
        val map = conversations.associate { it.targetId to it.nickName }
        ConversationGroupRenameUiState(
            map[ImConversationIds.conversationGroupFolderConversationId(groupId)]?.trim().orEmpty(),
            groupExists,
            conversations.isEmpty(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ConversationGroupRenameUiState("", false, false)
    )

    /** The folder's current name, once it is known. */
    val groupName = uiState.map { it.groupName }.filter { it.isNotEmpty() }

    /**
     * Renames the folder on the server, then its conversation entry locally; success is told on
     * events, failure as a toast.
     */
    internal suspend fun renameGroup(name: String) {
        // A failed server rename leaves the local entry and the shown name unchanged.
        when (val result = groupRepository.renameGroup(groupId, name, null)) {
            is Resource.Success -> {
                imService.updateConversationListProfileLocal(ImConversationIds.conversationGroupFolderConversationId(groupId), nickName = name)
                _events.emit(Unit)
            }
            is Resource.Error -> showToast(result.msg.orEmpty())
            is Resource.Loading -> Unit
        }
    }

    init {
        // With an empty id the existence flag is already false, so no lookup is made.
        if (groupId.isNotEmpty()) {
            viewModelScope.launch {
                refreshGroupExists()
            }
        }
    }

    /**
     * A group matches when its trimmed groupId equals this id, so " 42 " matches "42". On an error
     * the flag keeps its previous value.
     */
    internal suspend fun refreshGroupExists() {
        when (val result = groupRepository.getAllGroups(0)) {
            is Resource.Success -> filterState.value = result.data.any { it.groupId?.trim() == groupId }
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
    }

    companion object {
        /**
         * Static entry point that only delegates to the instance check.
         */
        @JvmStatic suspend fun refreshGroups(vm: ConversationGroupViewModel2) = vm.refreshGroupExists()
    }
}
