/*
 * Keeps the group-member picker's CreateGroupChatUiState in a StateFlow, builds its friend list
 * from the private-space members, and filters that list by the search keyword. Member actions
 * (label lookup, mute, invite, removal) are handed to helper tasks that receive this view model.
 * Their outcomes come back through three one-slot shared flows, with filtered views for success.
 * Load friends only after the state's in-group ids are set, because the loader reads them once
 * when it builds the items.
 */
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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge

class PrivateSpaceGroupViewModel(
    val appContext: Context,
    val friendRepository: GroupRepository,
    val privateSpaceRepository: PrivateSpaceRepository
) : BaseViewModel() {

    /**
     * Orders friend names by Chinese-locale collation rules rather than raw character codes when
     * the friend list is sorted.
     */
    private val collator: Collator = Collator.getInstance(Locale.CHINA)
    val state = MutableStateFlow(CreateGroupChatUiState())
    val createGroupExt get() = state
    val stateView = state.asStateFlow()
    val selectionState get() = stateView

    var refreshJob: Job? = null

    /**
     * With extraBufferCapacity 1, one emission is buffered even without a collector. So emit does
     * not suspend while that slot is free, and tryEmit succeeds.
     */
    val labelEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val labelEventsView = labelEvents.asSharedFlow()

    val toastEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val toastEventsView = toastEvents.asSharedFlow()

    val searchResults = MutableSharedFlow<List<Any?>>(extraBufferCapacity = 1)
    val eventsView = searchResults.asSharedFlow()

    /** A mute (a non-empty muted list) or a removal that went through. */
    val operationSuccess = merge(toastEvents.filter { it }, searchResults.filter { it.isNotEmpty() })
    /**
     * Only true label events pass through.
     */
    val inviteSuccess = labelEvents.filter { it }
    /** The first-commit collectors' names: invite results (SelectMembersCallback 2) and removal results (3). */
    val stateFlow get() = labelEventsView
    val muteStateFlow get() = toastEventsView

    companion object {
        // 按名称(忽略大小写)过滤好友,查询为空时返回原列表
        fun filterByKeyword(src: List<CreateGroupChatFriendItem>, query: String): List<CreateGroupChatFriendItem> {
            val trimmed = query.trim()
            // A blank query returns the same list instance, not a filtered copy.
            if (trimmed.length == 0) return src
            return src.filter { it.name.contains(trimmed, ignoreCase = true) }
        }
    }

    fun updateState(allFriends: List<CreateGroupChatFriendItem>, selectedIds: Set<Long>, searchKeyword: String) {
        val src = allFriends
        val selected = selectedIds
        val currentQuery = searchKeyword
        // update may rerun this lambda under contention, so the filtered list is computed inside
        // it from the captured inputs. The selected count and the non-empty flag follow
        // selectedIds.
        state.update { prev ->
            val filtered = filterByKeyword(src, currentQuery)
            // The mask keeps every other field of prev.
            CreateGroupChatUiState.`copy$default`(prev, null, 0L, 0L, null, src, filtered, null, null, selected.size, selected.isNotEmpty(), false, 1231)
        }
    }

    suspend fun fetchGroupLabelId(groupConversationId: Long): Long {
        // Non-positive ids skip the fetch. Every miss yields 0: a failed fetch, no group member
        // with this target id, or a label that is null or not numeric. For example, " 42 " gives
        // 42 and "abc" gives 0.
        if (groupConversationId <= 0L) return 0L
        val result = privateSpaceRepository.fetchMembers()
        return when (result) {
            is Resource.Success -> {
                val labelId = (result.data ?: emptyList<PrivateSpaceMemberDto>())
                    .firstOrNull { it.isGroup && it.targetId == groupConversationId }
                    ?.labelId
                labelId?.trim()?.toLongOrNull() ?: 0L
            }
            else -> 0L
        }
    }

    suspend fun applyLabelFriendSelection(labelId: Long, groupId: Long, mode: String) =
        ApplyMuteDurationTask(labelId, this, groupId, mode).run()

    /** The space's friends as invite candidates; members already in the group show picked and disabled. */
    suspend fun initPrivateSpaceFriendsFromAccountsInternal() {
        val result = privateSpaceRepository.fetchMembers()
        // A non-success result leaves the state unchanged.
        if (result !is Resource.Success) return
        val current = state.value
        // Only friends with a positive target id become items, and these are then sorted by
        // display name.
        val friends = result.data.orEmpty().filter { it.isFriend && it.targetId > 0L }.map {
            val inGroup = it.targetId in current.inGroupUserIds
            // The display name is the trimmed remark, or the nickname when the remark is null or
            // blank.
            CreateGroupChatFriendItem(it.targetId, it.remark?.trim().orEmpty().ifEmpty { it.nickname.orEmpty() }, it.avatarUrl.orEmpty(), inGroup, inGroup)
        }.sortedWith { a, b -> collator.compare(a.name, b.name) }
        // Keeps the selection and keyword from the state snapshot, so the filter is applied again
        // to the new list.
        updateState(friends, current.selectedIds, current.searchKeyword)
    }

    suspend fun muteMembers(groupId: Long, uiState: CreateGroupChatUiState, userIds: List<Long>) =
        MemberInviteSender(groupId, this, uiState, userIds).send()

    suspend fun inviteFriends(labelId: Long, uiState: CreateGroupChatUiState, userIds: List<Long>) =
        batchInviteMembersAction(labelId, uiState, userIds)

    suspend fun removeMembers(labelId: Long, userIds: List<Long>) = KickGroupMembersCoroutine(this, labelId, userIds)
}
