package app.chat.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import com.google.gson.JsonParser
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Searches the messages of one conversation (msgScope 0 public, 1 private space) for a keyword,
 * matched case-insensitively against the message text.
 */
class ChatSearchRepository(
    private val appContext: Context,
    private val privateSpaceRepository: PrivateSpaceRepository,
    private val groupRepository: GroupRepository,
    private val imService: IImRealtimeService,
) : BaseViewModel() {

    /** query as typed, normalizedQuery trimmed and lower-cased, messages the hits, newest first. */
    data class SearchState(
        val query: String = "",
        val normalizedQuery: String = "",
        val messages: List<ChatHistorySearchItem> = emptyList(),
    )

    private var conversationId = ""
    private var title = ""
    private var msgScope = 0
    private var avatarUrl = ""
    private var isGroupConversation = false

    val query = MutableStateFlow("")
    private val _state = MutableStateFlow(SearchState())
    val state: StateFlow<SearchState> = _state.asStateFlow()

    fun configure(conversationId: String, title: String, msgScope: Int, avatarUrl: String, isGroupConversation: Boolean) {
        this.conversationId = conversationId
        this.title = title
        this.msgScope = msgScope
        this.avatarUrl = avatarUrl
        this.isGroupConversation = isGroupConversation
    }

    fun search(text: String) {
        query.value = text
        val normalized = text.trim().lowercase(Locale.ROOT)
        // A blank query clears the hits without reading the conversation.
        if (normalized.isEmpty() || conversationId.isBlank()) {
            _state.value = SearchState(text, normalized)
            return
        }
        viewModelScope.launch {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val me = appContext.getString(R.string.im_conversation_name_me)
            val hits = imService.observeMessages(conversationId, msgScope).first()
                .mapNotNull { vo ->
                    val content = runCatching {
                        JsonParser.parseString(vo.contentJson).asJsonObject.get("text")?.asString
                    }.getOrNull()?.trim().orEmpty()
                    if (!content.lowercase(Locale.ROOT).contains(normalized)) return@mapNotNull null
                    ChatHistorySearchItem(
                        vo.serverMsgId.ifBlank { vo.id },
                        if (vo.isSendByMe) "" else avatarUrl,
                        if (vo.isSendByMe) me else title,
                        content,
                        format.format(Date(vo.sendTime)),
                        isGroupConversation,
                    ) to vo.sendTime
                }
                .sortedByDescending { it.second }
                .map { it.first }
            // A newer query may have been typed meanwhile; only the current one is shown.
            if (query.value == text) _state.value = SearchState(text, normalized, hits)
        }
    }
}
