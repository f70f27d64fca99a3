/*
 * Holds the private-space messages screen state. A deduplicated conversation stream from the IM
 * service and a member list from the private-space repository feed a badge total, and also feed a
 * UI state that adds the search keyword and loading flag. Construction starts friend-update
 * handling, a member load and the initial conversation refresh. Helper classes in the package read
 * and write the internal flows and services, and pin, delete and reload actions are launched in
 * viewModelScope.
 */
package privatespace

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.ImConversationListTip
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.im.group2.GroupRepository
import app.im.conversationgroup.ConversationDeleteResult

class PrivateSpaceViewModel2 @Inject constructor(
    @ApplicationContext private val appContext: Context,
    internal val privateSpaceRepository: PrivateSpaceRepository,
    private val friendRepository: GroupRepository,
    internal val imService: IImRealtimeService,
) : BaseViewModel() {

    /**
     * The extra buffer of one lets a single event be emitted without suspending when no collector
     * is ready for it.
     */
    private val _events = MutableSharedFlow<MessagesUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MessagesUiEvent> = _events.asSharedFlow()

    /** Outcome of each delete started from the list; a failure puts the row back. */
    internal val deleteResults = MutableSharedFlow<ConversationDeleteResult>(extraBufferCapacity = 1)

    internal val _isLoading = MutableStateFlow(false)
    private val _searchKeyword = MutableStateFlow("")
    /**
     * Written by LoadPrivateSpaceMembers; it is empty whenever the space is disabled or the fetch
     * fails.
     */
    internal val _groupConversations = MutableStateFlow<List<PrivateSpaceMemberDto>>(emptyList())

    /**
     * Keeps the first entry for each conversationId. Eager sharing starts collection at
     * construction, so the list is empty until the service first emits.
     */
    private val conversationsState: StateFlow<List<ConversationVO>> =
        imService.observeConversations(1)
            .map { list ->
                list.asSequence()
                    .distinctBy { it.conversationId }
                    .toList()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList(),
            )

    /**
     * Sums unread counts over all conversations and clamps the sum at zero. It then adds one for
     * each member group whose built group id has no conversation yet. Example: unread counts 3 and
     * 2, with three groups of which one already has a conversation, give 5 + 2 = 7.
     */
    val totalBadgeCount: StateFlow<Int> = combine(
        conversationsState,
        _groupConversations,
    ) { conversations, groups ->
        val conversationIds = conversations.asSequence()
            .map { it.conversationId }
            .filter { it.isNotEmpty() }
            .toSet()
        val excludedGroups = groups.count { ImConversationIds.buildGroup(it.targetId) in conversationIds }
        val extraGroups = (groups.size - excludedGroups).coerceAtLeast(0)
        conversations.sumOf { it.unreadCount }.coerceAtLeast(0) + extraGroups
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0,
    )

    internal var started = false

    /**
     * Recomputed whenever any of the four inputs changes. Only members are filtered by the
     * keyword; conversations reach the builder unfiltered.
     */
    val uiState: StateFlow<MessagesUiState> = combine(
        conversationsState,
        _groupConversations,
        _searchKeyword,
        _isLoading,
    ) { conversationList, memberConversationList, keyword, loading ->
        MessagesUiState(
            PrivateSpaceMessageContactsBuilder.buildItems(
                conversations = conversationList,
                members = PrivateSpaceSearchFilterEngine.filterMembers(
                    members = memberConversationList,
                    query = keyword
                )
            ),
            loading,
            keyword
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MessagesUiState(emptyList(), false, "")
    )

    /**
     * The three jobs are launched without waiting for one another, so they run concurrently.
     */
    init {
        viewModelScope.launch {
            HandleFriendUpdateJob(this@PrivateSpaceViewModel2).invoke()
        }
        reloadMembers()
        launchInitialLoad()
    }

    fun launchInitialLoad() {
        // Returns without refreshing when started is already true.
        if (started) return
        viewModelScope.launch {
            RefreshPrivateConversations(this@PrivateSpaceViewModel2).refresh()
        }
    }

    fun reloadMembers() {
        viewModelScope.launch {
            LoadPrivateSpaceMembers(this@PrivateSpaceViewModel2).run()
        }
    }

    internal suspend fun loadGroupConversations() {
        // Takes one snapshot of the conversation list, and a failure counts as an empty list. It
        // keeps group conversations with a non-blank preview, and at most the first eight that
        // pass the sender filter.
        val mergedGroupList = runCatching {
            imService.observeConversations(1).first()
        }.getOrDefault(emptyList()).asSequence()
            .filter { conversation ->
                ImConversationIds.isGroup(conversation.conversationId)
            }
            .filter { conversation ->
                !conversation.lastMessageContent.isBlank()
            }
            .filter { conversation ->
                conversation.lastMessageContent.trim().isNotEmpty()
            }
            .filterNot { conversation ->
                // 只保留预览中缺少发送者名称的群会话
                val content = conversation.lastMessageContent.trim()
                // For a revoke notice, the row is dropped when the current user did the revoking
                // or the operator has a non-empty sanitized nickname. A null decode passes null to
                // the sanitizer.
                if (ImRevokeNoticeCodec.isListPayload(content)) {
                    val notice = ImRevokeNoticeCodec.decode(content)
                    ImRevokeNoticeCodec.isOperatorCurrentUser(notice) ||
                        ImRevokeNoticeCodec.sanitizeDisplayName(
                            notice?.operatorNickname
                        ).isNotEmpty()
                } else {
                    // For an ordinary preview, the row is dropped when the sender counts as the
                    // current user or the sender name is non-empty.
                    val senderPreview = conversation.lastMessageSenderName.trim()
                    ImConversationListTip.isSelfSender(senderPreview) || senderPreview.isNotEmpty()
                }
            }
            .take(8)
            .toList()
        if (mergedGroupList.isNotEmpty()) {
            // coroutineScope makes this call return only after any coroutines started inside the
            // refresh have finished.
            coroutineScope {
                RefreshGroupConversationPreviews(
                    mergedGroupList,
                    this@PrivateSpaceViewModel2
                ).run()
            }
        }
    }

    /**
     * Looks up the active members of the conversation's group, with cached data allowed, and asks
     * the IM service to rebuild the sender preview from their names. It returns early on a blank
     * id, a missing or non-positive group id, no members or an empty name map, and it swallows a
     * service failure.
     */
    internal suspend fun refreshSenderPreview(conversationId: String) {
        val normalizedConversationId = conversationId.trim()
        if (normalizedConversationId.isEmpty()) return
        val groupId = ImConversationIds.resolveGroupId(normalizedConversationId) ?: return
        if (groupId <= 0L) return
        val members = when (val result = friendRepository.loadGroupMembers(groupId, forceRefresh = false)) {
            is Resource.Success ->
                result.data.orEmpty().filter { it.isActiveMember() }
            else -> emptyList()
        }
        if (members.isEmpty()) return
        val nameByUserId = friendRepository.toMemberNameMap(members)
        if (nameByUserId.isEmpty()) return
        runCatching {
            imService.refreshGroupConversationSenderPreview(
                conversationId = normalizedConversationId,
                msgScope = 1,
                senderNickByUserId = nameByUserId
            )
        }
    }

    /** Filters the list by the search box's text. */
    fun search(keyword: String) {
        _searchKeyword.value = keyword
    }

    /**
     * The msgScope argument is passed to the job as its pin category.
     */
    fun pinConversation(conversationId: String, pinned: Boolean, msgScope: Int) {
        viewModelScope.launch { PinConversationJob(this@PrivateSpaceViewModel2, conversationId, pinned, msgScope).run() }
    }

    fun deleteConversation(conversationId: String, msgScope: Int) {
        viewModelScope.launch { DeleteConversationTask(this@PrivateSpaceViewModel2, conversationId, msgScope) }
    }

    /**
     * Returns null for messages that are neither flagged as group chats nor carry a group
     * conversation id. Otherwise it returns the id parsed from conversationId, then the trimmed
     * targetId as a number, or null if neither parses.
     */
    fun resolveGroupId(message: ImMessage): Long? {
        if (!message.isGroupChat && !ImConversationIds.isGroup(message.conversationId)) return null
        return ImConversationIds.resolveGroupId(message.conversationId)
            ?: message.targetId.trim().toLongOrNull()
    }

}
