/*
 * Holds the state of the pending-requests screen as one FriendRequestUiState in a
 * MutableStateFlow. That state holds the selected tab, the friend and group request lists, and
 * loading and failure flags for each tab. Every change runs a read, rebuild, compareAndSet loop,
 * so updates from concurrent coroutines are retried rather than overwritten. Loading starts only
 * for the selected tab. Each request action is launched through BaseViewModel's launch into helper
 * work functions that call back into this model. Each badge refresh notification reloads the
 * selected tab.
 */
package addfriend.ui

import app.util3.CurrentUserHolder

import android.content.Context

import androidx.lifecycle.viewModelScope

import badge.ApplyBadgeRefreshNotifier

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.data.dto.SocialFriendRequestData
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.im.group2.GroupRepository

class FriendListViewModel(
	val appContext: Context,
	val friendRepository: GroupRepository,
	private val imService: IImRealtimeService,
	val applyBadgeRefreshNotifier: ApplyBadgeRefreshNotifier
) : BaseViewModel() {
	/**
	 * Starts on the FRIEND tab with both lists empty; the four flags are, in order, friendLoading,
	 * groupLoading, friendLoadFailed and groupLoadFailed.
	 */
	val uiState = MutableStateFlow(
		FriendRequestUiState(
			RequestTab.FRIEND,
			emptyList<SocialFriendRequestData>(),
			emptyList<SocialGroupApplyData>(),
			false,
			false,
			false,
			false
		)
	)

	val uiStateFlow = uiState.asStateFlow()

	/**
	 * The same read-only view as uiStateFlow, under a second name.
	 */
	val state = uiStateFlow

	init {
		// Collects for the lifetime of viewModelScope; every emission reloads whichever tab is
		// selected.
		viewModelScope.launch { applyBadgeRefreshNotifier.notifier.collect { refresh(false) } }
	}

	// Refreshes the conversation list and, for a valid peer, pulls the missing messages of the direct conversation.
	suspend fun syncConversations(peerUserId: Long) {
		// With no current user id, nothing is fetched at all.
		val userIdString = CurrentUserHolder.getUserIdString().trim()
		if (userIdString.isEmpty()) {
		} else {
			// Failures are swallowed, so a failed conversation fetch still lets the message sync
			// below run.
			runCatching {
				imService.fetchConversations(userIdString)
			}
			// A peer id of zero or less means only the conversation list is refreshed.
			if (peerUserId <= 0) {
			} else {
				val currentUserId = CurrentUserHolder.getUserId()
				if (currentUserId <= 0) {
				} else {
					// The direct conversation id is built from both user ids; if it comes out
					// blank, the message sync is skipped.
					val trim = ImConversationIds.buildP2p(currentUserId, peerUserId).trim()
					if (trim.isEmpty()) {
					} else {
						runCatching {
							imService.syncMissingMessages(trim, 0L, 0)
						}
					}
				}
			}
		}
	}

	fun removeFriendRequest(userId: Long) {
		// If another coroutine changed the state between the read and compareAndSet, the set fails
		// and the loop rebuilds from the new value. Every entry with this userId is removed, and
		// an absent id leaves the list unchanged.
		do {
			val value = this.uiState.value
			val updated = FriendRequestUiState(value.selectedTab, value.friendRequests.filter { (it as SocialFriendRequestData).userId != userId }, value.groupRequests, value.friendLoading, value.groupLoading, value.friendLoadFailed, value.groupLoadFailed)
		} while (!this.uiState.compareAndSet(value, updated))
	}

	fun removeGroupApply(applyId: Long) {
		do {
			val value = this.uiState.value
			val updated = FriendRequestUiState(value.selectedTab, value.friendRequests, value.groupRequests.filter { (it as SocialGroupApplyData).id != applyId }, value.friendLoading, value.groupLoading, value.friendLoadFailed, value.groupLoadFailed)
		} while (!this.uiState.compareAndSet(value, updated))
	}

	fun loadFriends() {
		// Only runs while FRIEND is selected; it sets friendLoading to true and clears
		// friendLoadFailed before the loader starts.
		if (this.uiState.value.selectedTab != RequestTab.FRIEND) {
		} else {
			do {
				val value = this.uiState.value
			} while (!this.uiState.compareAndSet(
					value,
					FriendRequestUiState(value.selectedTab, value.friendRequests, value.groupRequests, true, value.groupLoading, false, value.groupLoadFailed)
				))
			launch(false, false) { pendingRequestsLoader(this@FriendListViewModel) }
		}
	}

	private fun loadGroups() {
		// Same as loadFriends but for the GROUP tab, its flags and pendingGroupApplyLoader.
		if (this.uiState.value.selectedTab != RequestTab.GROUP) {
		} else {
			do {
				val value = this.uiState.value
			} while (!this.uiState.compareAndSet(
					value,
					FriendRequestUiState(value.selectedTab, value.friendRequests, value.groupRequests, value.friendLoading, true, value.friendLoadFailed, false)
				))
			launch(false, false) { pendingGroupApplyLoader(this@FriendListViewModel) }
		}
	}

	fun refresh(showLoading: Boolean) {
		// Dispatches on the selected tab; a tab other than FRIEND or GROUP returns without
		// loading.
		val selectedTab = this.uiState.value.selectedTab
		if (selectedTab == RequestTab.FRIEND) {
			loadFriends()
		} else {
			if (selectedTab != RequestTab.GROUP) {
				return
			}
			loadGroups()
		}
	}

	fun selectTab(tab: RequestTab) {
		// Choosing the tab already selected does nothing. Switching clears the list of the tab
		// being left: FRIEND to GROUP empties friendRequests but keeps groupRequests. The flags
		// carry over, and then the new tab loads.
		if (this.uiState.value.selectedTab != tab) {
			do {
				val value = this.uiState.value
			} while (!this.uiState.compareAndSet(
					value,
					FriendRequestUiState(
						tab,
						if (tab == RequestTab.FRIEND) value.friendRequests else emptyList<Any>(),
						if (tab == RequestTab.GROUP) value.groupRequests else emptyList<Any>(),
						value.friendLoading, value.groupLoading, value.friendLoadFailed, value.groupLoadFailed
					)
				))
			if (tab == RequestTab.FRIEND) {
				loadFriends()
			} else if (tab == RequestTab.GROUP) {
				loadGroups()
			}
		}
	}

	fun acceptFriendRequest(item: SocialFriendRequestData) {
		val userId = item.userId
		// Ids of zero or less are ignored here and in each action below; only the id is checked,
		// not groupId.
		if (userId > 0L) launch(true, false) { handleRemoveResult(userId) }
	}

	// The screen collects no dialog event from this model (only toasts and loading), so the
	// "confirm" entry points run the action on the click.
	fun showRejectConfirmDialog(item: SocialFriendRequestData) {
		val userId = item.userId
		if (userId > 0L) launch(true, false) { DeleteFriendRequestCoroutine(this@FriendListViewModel, userId).run() }
	}

	/** The third action of a pending friend request: ignore it. */
	fun pendingActionClickedForward(item: SocialFriendRequestData) {
		val userId = item.userId
		if (userId > 0L) launch(true, false) { ignoreRequestWork(this@FriendListViewModel, userId) }
	}

	fun handleGroupApplyAccept(item: SocialGroupApplyData) {
		val id = item.id
		val groupId = item.groupId
		if (id > 0L) launch(true, false) { handleClearRangeResult(id, groupId) }
	}

	fun showRejectGroupRequestConfirmDialog(item: SocialGroupApplyData) {
		val id = item.id
		if (id > 0L) launch(true, false) { acceptRequestWork(this@FriendListViewModel, id) }
	}

	fun showIgnoreGroupRequestConfirmDialog(item: SocialGroupApplyData) {
		val id = item.id
		if (id > 0L) launch(true, false) { rejectRequestWork(this@FriendListViewModel, id) }
	}

	// The work of FriendRequestClickHandler's kinds 0-5 (ignore, reject, accept; approve, ignore, reject).
	suspend fun removeBlack(userId: Long) = ignoreRequestWork(this, userId)
	suspend fun deleteFriendRequest(userId: Long) = DeleteFriendRequestCoroutine(this, userId).run()
	suspend fun handleRequest(userId: Long, accepted: Boolean) = handleRemoveResult(userId)
	suspend fun kickGroupApply(id: Long, groupId: Long) = handleClearRangeResult(id, groupId)
	suspend fun handleInvite(id: Long, accepted: Boolean) = rejectRequestWork(this, id)
	suspend fun rejectGroupApply(id: Long) = acceptRequestWork(this, id)

	companion object {
		// @JvmStatic exposes this as a static method for Java callers; it forwards to the instance
		// method.
		@JvmStatic suspend fun syncConversations(vm: FriendListViewModel, peerUserId: Long) = vm.syncConversations(peerUserId)
	}
}
