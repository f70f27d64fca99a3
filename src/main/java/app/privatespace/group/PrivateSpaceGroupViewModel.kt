package app.privatespace.group

import android.content.Context
import app.im.group.CreateGroupChatUiState
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PrivateSpaceGroupViewModel(
    private val appContext: Context,
    private val friendRepository: GroupRepository,
    private val privateSpaceRepository: PrivateSpaceRepository
) : BaseViewModel() {

    /**
     * Compares strings by Chinese-locale rules rather than by raw character code.
     */
    private val collator: Collator = Collator.getInstance(Locale.CHINA)
    private val state = MutableStateFlow(CreateGroupChatUiState())
    val stateView = state.asStateFlow()

    private var scope: Job? = null

    /**
     * One extra buffer slot lets a single event be emitted without waiting on a slow collector;
     * with no collector, events are dropped.
     */
    private val _labelEventsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val labelEventsView = _labelEventsFlow.asSharedFlow()

    private val _toastFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastEventsView = _toastFlow.asSharedFlow()

    private val _eventsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val eventsView = _eventsFlow.asSharedFlow()

    // 按名称(忽略大小写)过滤好友,查询为空时返回原列表
    private fun filterFriends(src: List<CreateGroupChatFriendItem>, query: String): List<CreateGroupChatFriendItem> {
        val trimmed = query.trim()
        // A whitespace-only query counts as empty and returns src itself.
        if (trimmed.length == 0) return src
        return src.filter { it.name.contains(trimmed, ignoreCase = true) }
    }

    private fun updateState(src: ArrayList<CreateGroupChatFriendItem>, selected: Set<Long>, currentQuery: String) {
        // The filter runs inside update, so it may be redone if the state changes concurrently.
        state.update { prev ->
            val filtered = filterFriends(src, currentQuery)
            // The mask keeps every other field of prev.
            CreateGroupChatUiState.`copy$default`(prev, null, 0L, 0L, null, src, filtered, null, null, selected.size, selected.isNotEmpty(), false, 1231)
        }
    }

    private suspend fun fetchGroupLabelId(groupConversationId: Long): Long {
        // Non-positive ids skip the fetch and return 0, the same value as "not found".
        if (groupConversationId <= 0L) return 0L
        val result = privateSpaceRepository.fetchMembers()
        return when (result) {
            is Resource.Success -> {
                val labelId = (result.data ?: emptyList<PrivateSpaceMemberDto>())
                    .firstOrNull { it.isGroup && it.targetId == groupConversationId }
                    ?.labelId
                // The label id arrives as a string, e.g. " 42 " gives 42, and a missing or
                // non-numeric value gives 0.
                labelId?.trim()?.toLongOrNull() ?: 0L
            }
            else -> 0L
        }
    }
}
