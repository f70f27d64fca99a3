package app.im.conversationgroup

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import app.im.group2.ImConversationGroupRepository
import app.chat.time.ImTimeFormatter
import app.util3.AuthSession
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.ImConversationGroupConversationsPageDto
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.remote.dto.ImConversationItemDto
import com.ixrivel.service.im.remote.dto.toConversationEntity
import feature.common.ResourceErrorMessages
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Shows the conversations of one conversation group, loaded 20 per page, with pinned conversations
 * listed first.
 */
class ConversationGroupViewModel(
    appContext: Context,
    savedStateHandle: SavedStateHandle,
    val imService: IImRealtimeService,
    val friendRepository: GroupRepository,
    val conversationGroupRepository: ImConversationGroupRepository,
    val membershipStore: ConversationGroupMembershipStore,
) : BaseViewModel() {
    @JvmField var loading = false
    val appContext = appContext
    /**
     * A missing or blank id becomes an empty string, which turns paging into a no-op and makes the
     * group count as unnamed from the start.
     */
    val conversationGroupId: String =
        (savedStateHandle.get<String>("conversationGroupId") ?: "").trim()
    private val groupsState: MutableStateFlow<Map<Long, SocialGroupData>>

    init {
        friendRepository.resetFriendCacheIfUserChanged()
        groupsState = MutableStateFlow(
            friendRepository.groupsById.values.toList().mapNotNull { data ->
                val groupId = data.resolvedGroupId()
                // Groups whose resolved id is zero or negative are dropped, so the map only ever
                // has positive keys.
                if (groupId > 0L) groupId to data else null
            }.toMap()
        )
    }

    /**
     * All member conversation ids collected so far across the loaded pages.
     */
    internal val groupMembersState = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Holds the pinned conversation ids, not all members.
     */
    internal val groupMemberIdsState = MutableStateFlow<Set<String>>(emptySet())
    private val hasConversationGroupNameState = MutableStateFlow(conversationGroupId.isNotEmpty())
    private val initializedState = MutableStateFlow(false)
    val loadingState = MutableStateFlow(false)
    @JvmField val hasMoreState = MutableStateFlow(false)
    val refreshingState = MutableStateFlow(false)
    /** The pull-to-refresh indicator: the page-1 load flag that uiState shows as isPullRefreshing. */
    val refreshing: MutableStateFlow<Boolean> get() = loadingState
    /** The group's folder conversation on the main list. */
    val conversationId: String
        get() = if (conversationGroupId.isEmpty()) "" else ImConversationIds.conversationGroupFolderConversationId(conversationGroupId)
    val groupNameState = MutableStateFlow("")
    val conversationGroupName: String get() = groupNameState.value
    var currentPage = 1
    private val eventsFlow = MutableSharedFlow<ClearEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<ClearEvent> = eventsFlow.asSharedFlow()

    /**
     * Friends and groups are combined only so that their changes re-emit the list; their values
     * are unused. sortedByDescending is stable, so pinned and unpinned items each keep the
     * service's order.
     */
    val uiState: StateFlow<ConversationGroupDetailUiState> =
        combine(
            combine(
                imService.observeConversations(),
                friendRepository.observeFriends(),
                groupsState,
                groupMembersState,
                groupMemberIdsState,
            ) { conversations, _, _, memberIds, pinnedIds ->
                conversations
                    .filter { it.conversationId in memberIds }
                    .sortedByDescending { it.conversationId in pinnedIds }
            },
            combine(hasConversationGroupNameState, initializedState) { hasName, initialized ->
                hasName to initialized
            },
            combine(loadingState, hasMoreState, refreshingState) { isPageLoading, hasMore, refreshing ->
                Triple(isPageLoading, hasMore, refreshing)
            },
        ) { items, (hasName, initialized), (isPageLoading, hasMore, refreshing) ->
            ConversationGroupDetailUiState(items, hasName, initialized, isPageLoading, conversationGroupId, hasMore, refreshing)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ConversationGroupDetailUiState(emptyList<Any>(), false, false, false, "", false, false)
        )

    /**
     * Each launch runs on its own, so they may finish in any order.
     */
    init {
        viewModelScope.launch { refreshGroupsFromFriends() }
        viewModelScope.launch { loadConversationPage(1, true) }
        viewModelScope.launch { friendRepository.getSocialFriends(false) }
    }

    data class ParseResult(val memberIds: List<String>, val pinnedIds: Set<String>)

    private fun parseConversationIds(dtos: List<ImConversationItemDto>): ParseResult {
        val meId = AuthSession.getUserIdString()
        val all = mutableListOf<String>()
        val pinned = mutableSetOf<String>()
        dtos.forEach { dto ->
            val entity = dto.toConversationEntity(meId, 0) ?: return@forEach
            all.add(entity.conversationId)
            // A null isPinned counts as unpinned; only the value 1 pins.
            if ((dto.isPinned ?: 0) == 1) pinned.add(entity.conversationId)
        }
        return ParseResult(all, pinned)
    }

    suspend fun refreshGroupsFromFriends() {
        val result = friendRepository.getGroupList(false)
        // On failure, the cached map built in init stays in place.
        if (result is Resource.Success) {
            groupsState.value = result.data.orEmpty().mapNotNull { data ->
                val groupId = data.resolvedGroupId()
                if (groupId > 0L) groupId to data else null
            }.toMap()
        }
    }

    suspend fun loadConversationPage(
        page: Int,
        isRefresh: Boolean,
    ) {
        val groupId = conversationGroupId
        // Without an id, nothing loads and initializedState stays false.
        if (groupId.isEmpty()) return
        loading = true
        val resource: Resource<ImConversationGroupConversationsPageDto> = conversationGroupRepository.listConversations(groupId, page, 20)
        if (resource !is Resource.Success) {
            if (resource is Resource.Error) {
                if (isRefresh) {
                    val code = resource.code
                    // Error code 2013003 is handled without a toast.
                    hasConversationGroupNameState.value = !(code != null && code == 2013003)
                    if (code != null && code == 2013003) Unit else showToast(ResourceErrorMessages.toMessage(appContext, resource))
                    initializedState.value = true
                    loading = false
                } else {
                    refreshingState.value = true
                    loading = false
                }
            } else {
                loading = false
            }
            return
        }
        val pageData = resource.data
        val ids = parseConversationIds(pageData.records)
        if (pageData.records.isNotEmpty()) {
            // A failed upsert is ignored, and membership still updates below.
            runCatching { imService.upsertConversationSummaries(pageData.records, 0, true) }
        }
        if (isRefresh) {
            // A refresh replaces both sets, while later pages are unioned in, so ids repeated
            // across pages collapse.
            groupMembersState.value = ids.memberIds.toSet()
            groupMemberIdsState.value = ids.pinnedIds
        } else {
            groupMembersState.value = groupMembersState.value + ids.memberIds
            groupMemberIdsState.value = groupMemberIdsState.value + ids.pinnedIds
        }
        val total = pageData.total
        val current = pageData.current
        val size = pageData.size
        // Long math guards against Int overflow. Example: current 2, size 20, total 45 gives 40 <
        // 45, so there is more. An empty page ends paging whatever total says.
        val more = pageData.records.isNotEmpty() && (current.toLong() * size) < total
        if (!more) {
            // The full accumulated set goes to the store only once no pages remain; earlier pages
            // only assign their own conversations.
            membershipStore.replaceMembers(conversationGroupId, groupMembersState.value)
        } else {
            ids.memberIds.forEach { convId -> membershipStore.assign(convId, conversationGroupId) }
        }
        hasMoreState.value = more
        // currentPage is the next page to request.
        currentPage = page + 1
        hasConversationGroupNameState.value = true
        initializedState.value = true
        refreshingState.value = false
        loading = false
    }

    /** Reads the group's name from the user's groups (a missing group leaves it blank), then follows its folder conversation's. */
    suspend fun conversationGroupDetailStarted() {
        val result = conversationGroupRepository.getAllGroups(0)
        if (result is Resource.Success) {
            groupNameState.value = result.data.firstOrNull { it.groupId?.trim() == conversationGroupId }?.groupName.orEmpty()
        }
        // A rename saves the new name on the folder's own conversation too (ConversationGroupViewModel2.renameGroup), as
        // the settings screen reads it: the title follows it there.
        imService.observeConversations().collect { list ->
            list.firstOrNull { it.conversationId == conversationId }?.nickName?.trim()?.takeIf { it.isNotEmpty() }?.let { groupNameState.value = it }
        }
    }

    suspend fun triggerMessageProgressFlag() = coroutineScope { ProgressFlagUpdater(this@ConversationGroupViewModel)(this) }

    /** Marks every conversation of the group read on the server, then locally. */
    suspend fun clearAllUnread() {
        when (val result = conversationGroupRepository.getUnreadCount(conversationGroupId)) {
            is Resource.Success -> groupMembersState.value.forEach { runCatching { imService.clearConversationUnreadLocally(it) } }
            is Resource.Error -> showToast(ResourceErrorMessages.toMessage(appContext, result))
            Resource.Loading -> Unit
        }
    }

    fun deleteMessage(item: ImMessage) {
        val id = item.conversationId.trim()
        if (id.isEmpty()) return
        launchSilent {
            runCatching { imService.deleteConversation(id, item.msgScope) }.getOrElse { Result.failure(it) }
                .onSuccess { groupMembersState.value = groupMembersState.value - id }
                .onFailure { showToast(R.string.act_message_delete_conversation_failed) }
        }
    }

    /** Flips the conversation's pin inside the group. */
    fun pinMessage(item: ImMessage) {
        val id = item.conversationId.trim()
        if (id.isEmpty() || conversationGroupId.isEmpty()) return
        val pin = !item.isPinned
        launchSilent {
            when (val result = conversationGroupRepository.pinConversation(conversationGroupId, id, pin)) {
                is Resource.Success -> groupMemberIdsState.value = if (pin) groupMemberIdsState.value + id else groupMemberIdsState.value - id
                is Resource.Error -> showToast(ResourceErrorMessages.toMessage(appContext, result))
                Resource.Loading -> Unit
            }
        }
    }

    fun formatTime(time: String): String = ImTimeFormatter.formatImTime(appContext, time)

    companion object {
        @JvmStatic suspend fun refreshGroupsFromFriends(vm: ConversationGroupViewModel) = vm.refreshGroupsFromFriends()
    }
}
