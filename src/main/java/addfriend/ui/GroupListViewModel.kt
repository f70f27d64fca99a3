/*
 * Builds the group and conversation list screen state by combining five flows through
 * FriendListBuilder into a MutedConversationsUiState. The five are the IM service's conversations,
 * the repository's friends, a local map of groups keyed by resolved group id, and the refreshing
 * and loading flags. The group map is seeded from the repository cache at construction and
 * replaced by fetchGroups. The construction also starts the first reload of contacts, sync and
 * conversations.
 */
package addfriend.ui

import kotlinx.coroutines.flow.SharingStarted

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.service.im.api.IImRealtimeService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import app.im.group2.GroupRepository
import app.chat.time.ImTimeFormatter

class GroupListViewModel(
	val appContext: Context,
	val friendRepository: GroupRepository,
	val imService: IImRealtimeService
) : BaseViewModel() {
	val refreshing = MutableStateFlow(false)
	val loading = MutableStateFlow(false)
	val groups: MutableStateFlow<Map<Long, SocialGroupData>>
	val state: StateFlow<MutedConversationsUiState>

	init {
		// Runs before groupsById is read, so the seed map reflects the cache after that check.
		friendRepository.resetFriendCacheIfUserChanged()
		val currentList = friendRepository.groupsById.values.toList()
		val pairs = ArrayList<Pair<Long, SocialGroupData>>()
		// Groups whose resolved id is zero or less are dropped; if two share an id, toMap keeps
		// the later one.
		for (data in currentList) {
			val resolvedGroupId = data.resolvedGroupId()
			if (resolvedGroupId > 0) {
				pairs.add(Pair(resolvedGroupId, data))
			}
		}
		groups = MutableStateFlow(pairs.toMap())
		val observeConversations = imService.observeConversations()
		val groupsCurrent = friendRepository.observeFriends()
		// combine emits only once all five flows have produced a value; until then the state holds
		// the empty initial value. Eagerly starts collecting right away in viewModelScope.
		state = combine(
			observeConversations,
			groupsCurrent,
			groups,
			refreshing,
			loading,
			FriendListBuilder(null) as suspend (List<*>, List<*>, Map<Long, SocialGroupData>, Boolean, Boolean) -> MutedConversationsUiState
		).stateIn(
			viewModelScope,
			SharingStarted.Eagerly,
			MutedConversationsUiState(emptyList<Any>(), false, false)
		)
		// refreshing becomes true once the first conversation list arrives, and also when that
		// read fails, because runCatching absorbs the error.
		viewModelScope.launch { runCatching { imService.observeConversations().first() }; refreshing.value = true }
		// These three start concurrently, unlike the sequential calls in loadMutedConversations.
		viewModelScope.launch { reloadContactsWork(this@GroupListViewModel) }
		viewModelScope.launch { syncContactsWork(this@GroupListViewModel) }
		viewModelScope.launch { fetchConversationsWork(this@GroupListViewModel) }
	}

	fun formatListTime(ms: String): String = ImTimeFormatter.formatImTime(appContext, ms)

	/** Pull-to-refresh: friends, groups and conversations again, with loading set meanwhile. */
	suspend fun loadMutedConversations() {
		// The three steps run one after another, each finishing before the next starts.
		loading.value = true
		reloadContactsWork(this)
		syncContactsWork(this)
		fetchConversationsWork(this)
		loading.value = false
	}

	/** Reload after returning from a conversation; runs in the view model's scope. */
	fun reload() {
		viewModelScope.launch { loadMutedConversations() }
	}

	suspend fun fetchGroups() {
		// Only a Success result replaces the map, and the whole map is replaced; errors leave the
		// current groups in place, and null data yields an empty map.
		val resource = friendRepository.getGroupList(false)
		if (resource is Resource.Success) {
			val data = resource.data ?: emptyList()
			val pairs = ArrayList<Pair<Long, SocialGroupData>>()
			for (data2 in data) {
				val resolvedGroupId = data2.resolvedGroupId()
				if (resolvedGroupId > 0) {
					pairs.add(Pair(resolvedGroupId, data2))
				}
			}
			groups.value = pairs.toMap()
		}
	}

	companion object {
		@JvmStatic suspend fun fetchGroups(vm: GroupListViewModel) = vm.fetchGroups()
	}
}
