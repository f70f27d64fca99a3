package im.privatespace.contact

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceFriendCandidateDto
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAddFriendCandidateItem
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the private space's add-friend screen: friend candidates found page by page, the
 * ones picked, and an event once they are labelled into the private space.
 */
class GroupNameEditViewModel(
    val context: Context,
    val repository: PrivateSpaceRepository,
    val imService: IImRealtimeService,
) : BaseViewModel() {
    val state = MutableStateFlow(AddFriendUiState("", emptyList<Any>(), emptySet<Long>(), false, false, false))

    /** The search box's text; a search runs only when asked (searchCandidates). */
    val searchKeyword = MutableStateFlow("")
    val searchQuery get() = searchKeyword

    /** Emitted once the picked friends are labelled; one extra slot so emitting does not wait. */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Server total of candidates for the current keyword; hasMore compares the loaded items with it. */
    var total = 0

    /** Next page to fetch, from 1. */
    var page = 1

    var loadingMore = false

    init {
        viewModelScope.launch { searchCandidates("") }
    }

    fun onSearchKeywordChanged(keyword: String) {
        searchKeyword.value = keyword
    }

    /** The first page of candidates for keyword, replacing the list (the picks are kept). */
    suspend fun searchCandidates(keyword: String) {
        state.update { AddFriendUiState.copy(it, keyword, null, null, false, false, false, 62) }
        page = 1
        showLoading()
        fetchFriendCandidatesCoroutine(this, keyword, 1, true)
    }

    suspend fun search(keyword: String) = searchCandidates(keyword)

    /** The next page for the current keyword, when the server has more and none is loading. */
    fun loadMore(silent: Boolean) {
        if (loadingMore || !state.value.hasMore) return
        loadingMore = true
        state.update { AddFriendUiState(it.keyword, it.items, it.selectedIds, it.canConfirm, it.hasMore, true) }
        viewModelScope.launch { fetchFriendCandidatesCoroutine(this@GroupNameEditViewModel, state.value.keyword, page, false) }
    }

    /** Labels the picked friends into the private space; events emits once done. */
    suspend fun addFriends(friendIds: List<Long>) = labelFriendsCoroutine(this, friendIds)

    /** A candidate row: one already in the space (isHidden) shows roleLabel and can't be picked. */
    fun buildCandidateItem(user: PrivateSpaceFriendCandidateDto, checked: Boolean, roleLabel: String): PrivateSpaceAddFriendCandidateItem {
        val added = user.isHidden != 0
        val name = user.remark?.trim().orEmpty().ifEmpty { user.nickname?.trim().orEmpty() }
        return PrivateSpaceAddFriendCandidateItem(user.userId, name, user.avatarUrl.orEmpty(), if (added) roleLabel else "", added, checked && !added)
    }

    companion object {
        @JvmStatic fun save(viewModel: GroupNameEditViewModel, keyword: String) = viewModel.onSearchKeywordChanged(keyword)
    }
}
