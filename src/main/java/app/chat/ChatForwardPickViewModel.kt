package app.chat

import android.content.Context
import app.im.group2.ShareChatRepository
import app.im.upload.ImUploadCoordinator
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.service.im.api.IImRealtimeService
import feedshare.FeedShareCountService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

/**
 * Forward picker: loads recent chats, contacts and groups, filters them by the search keyword and
 * turns the selection into a pick result.
 */
class ChatForwardPickViewModel(
    val appContext: Context,
    val imService: IImRealtimeService,
    val shareChatListRepository: ShareChatRepository,
    val uploadCoordinator: ImUploadCoordinator,
    val feedShareCountService: FeedShareCountService,
) : BaseViewModel() {
    /** Message scope (share tab) the lists are loaded for. */
    var pendingRequests = 0
    var pickMode = "forward_default"
    val recentConversations = MutableStateFlow<List<ChatForwardTarget>>(emptyList())
    val contactsList = MutableStateFlow<List<ChatForwardTarget>>(emptyList())
    val groupsList = MutableStateFlow<List<ChatForwardTarget>>(emptyList())
    val stateFlow = MutableStateFlow(
        ChatForwardPickUiState(false, emptySet<String>(), emptyMap<ChatForwardSectionId, Boolean>(), emptyList<Any>(), "", false, false)
    )
    val uiState: StateFlow<ChatForwardPickUiState> = stateFlow
    val pickEvents = MutableSharedFlow<ChatForwardPickResult>()
    val pickResults = pickEvents.asSharedFlow()
    val confirmEvents = MutableSharedFlow<ContactCardPickResult>()
    val contactCardPickResults = confirmEvents.asSharedFlow()

    suspend fun loadTargets() = loadDataCoroutine()

    private fun sectionTargets(section: ChatForwardSectionId): List<ChatForwardTarget> = when (section) {
        ChatForwardSectionId.RECENT -> recentConversations.value
        ChatForwardSectionId.CONTACTS -> contactsList.value
        ChatForwardSectionId.GROUPS -> groupsList.value
    }

    /** Rebuilds the rows: each non-empty section after the keyword filter, its targets only while expanded. */
    fun refreshItems() {
        val state = stateFlow.value
        val keyword = state.searchKeyword.trim()
        val rows = ArrayList<Any>()
        for (section in ChatForwardSectionId.entries) {
            val targets = sectionTargets(section).filter { keyword.isEmpty() || it.displayName.contains(keyword, ignoreCase = true) }
            if (targets.isEmpty()) continue
            // A section without an entry counts as expanded.
            val expanded = state.sectionExpanded[section] != false
            rows.add(SectionHeader(section, appContext.getString(section.titleRes), expanded))
            if (expanded) targets.mapTo(rows) { TargetItem(section, it, it.conversationId in state.selectedConversationIds) }
        }
        stateFlow.update { ChatForwardPickUiState.`copy$default`(it, false, null, null, rows, null, false, rows.isEmpty() && it.dataLoaded, 55) }
    }

    fun search(keyword: String) {
        stateFlow.update { ChatForwardPickUiState.`copy$default`(it, false, null, null, null, keyword, false, false, 111) }
        refreshItems()
    }

    /**
     * Contact-card mode sends the card (positive user id and non-blank name only); multi-select
     * toggles the conversation; otherwise the one conversation is picked.
     */
    fun onItemClick(target: ChatForwardTarget) {
        if (pickMode == "pick_contact_card") {
            val name = target.displayName.trim()
            if (target.peerUserId > 0L && name.isNotBlank()) launchSilent { sendContactCard(target.peerUserId, name, target) }
            return
        }
        val id = target.conversationId
        if (!stateFlow.value.multiSelectMode) return prepareTargets(listOf(id))
        if (id.isBlank()) return
        stateFlow.update {
            val next = (it.selectedConversationIds as Set<String>).toMutableSet()
            if (!next.remove(id)) next.add(id)
            ChatForwardPickUiState.`copy$default`(it, false, next, null, null, null, false, false, 125)
        }
        refreshItems()
    }

    /** An avatar tap picks that one conversation, whatever the mode. */
    fun onAvatarClick(target: ChatForwardTarget) = prepareTargets(listOf(target.conversationId))

    /** Resolves the ids against the loaded lists and emits them as one pick result. */
    fun prepareTargets(ids: List<String>) {
        val all = recentConversations.value + contactsList.value + groupsList.value
        val recipients = ids.mapNotNull { id -> all.firstOrNull { it.conversationId == id } }
            .map { ChatForwardRecipient(it.peerUserId, it.conversationId, it.displayName, it.avatarUrl, it.conversationType) }
        launchSilent { updateListsCoroutine(ids, recipients) }
    }

    suspend fun sendContactCard(peerUserId: Long, name: String, target: ChatForwardTarget) = sendMessageCoroutine(peerUserId, name, target)

    fun sendQrImage(result: ChatForwardPickResult, path: String, msgScope: Int, onSent: () -> Unit) {
        launch(true, false) { fetchFlagCoroutine(result.conversationIds as List<Any>, path) { ok -> if (ok) onSent() else showToast(R.string.chat_forward_send_failed) } }
    }

    fun sendSharePayload(result: ChatForwardPickResult, payload: CoreSharePayload, msgScope: Int, onSent: () -> Unit) {
        launch(true, false) { shareCoroutine(result.conversationIds as List<Any>, payload) { ok -> if (ok) onSent() else showToast(R.string.chat_forward_send_failed) } }
    }
}
