/*
 * Backs a conversation group settings screen. It reads the group id from saved state, checks at
 * start that the repository still lists the group, and combines the live conversation list with
 * that check into uiState. dissolveGroup and the avatar upload in RenameGroupJob call the
 * repository first, then update local stores. finishEvent tells the screen to close.
 */
package app.im.conversationgroup

import android.content.Context
import android.net.Uri
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.im.group2.ImConversationGroupRepository
import app.profile.UserProfileRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.local.ConversationGroupHiddenStore
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConversationGroupViewModel3(
    val appContext: Context,
    savedStateHandle: SavedStateHandle,
    val conversationGroupRepository: ImConversationGroupRepository,
    val userProfileRepository: UserProfileRepository,
    private val membershipStore: ConversationGroupMembershipStore,
    private val hiddenStore: ConversationGroupHiddenStore,
    val imService: IImRealtimeService,
) : BaseViewModel() {

    /**
     * A missing key gives an empty id, which skips the membership check in init and makes
     * groupIdValid start as false.
     */
    @JvmField
    val groupId: String =
        (savedStateHandle.get<String>("conversationGroupId").orEmpty()).trim()

    /**
     * Only collectors active at emit time receive the close signal; the one-slot buffer keeps emit
     * from suspending while a collector is busy.
     */
    private val membersState = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    val finishEvent: SharedFlow<Any?> =
        membersState.asSharedFlow()

    /**
     * Starts true for any non-empty id; checkIsMember replaces it only when the group lookup
     * succeeds.
     */
    private val groupIdValid =
        MutableStateFlow(groupId.isNotEmpty())

    /**
     * Recomputed whenever either source changes; Eagerly starts collecting at creation, so the
     * empty, false/false state shows only until the first combined value.
     */
    val uiState = combine(
        imService.observeConversations(0),
        groupIdValid,
        GroupNameResolver(this, null, 1) as suspend (List<ConversationVO>, Boolean) -> ConversationGroupSettingsUiState,
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ConversationGroupSettingsUiState(
            "",
            null,
            false,
            false
        )
    )
    /**
     * renameGroup clears this on each of its exit paths.
     */
    var isLoading = false

    /**
     * groupName becomes the conversationId argument of renameGroup, which passes it to the
     * repository right after the group id.
     */
    suspend fun uploadAvatar(uri: Uri, groupName: String) = renameGroup(this, uri, groupName)

    /** Dissolves the folder on the server, then gives its conversations back to the main list; success closes the screen. */
    fun dissolveGroup() = launch(true, false) {
        when (val result = conversationGroupRepository.dissolveGroup(groupId)) {
            is Resource.Success -> {
                // Members must be read before removeGroup clears them, so these two calls cannot
                // swap.
                imService.revealOnPublicMainList(membershipStore.membersOf(groupId))
                membershipStore.removeGroup(groupId)
                // runCatching keeps a local removal failure from skipping the finish event.
                runCatching { imService.removeLocalConversation(ImConversationIds.conversationGroupFolderConversationId(groupId), 0, false) }
                membersState.emit(Unit)
            }
            is Resource.Error -> showToast(ResourceErrorMessages.toMessage(appContext, result))
            Resource.Loading -> Unit
        }
    }

    init {
        if (groupId.isNotEmpty()) {
            viewModelScope.launch { checkIsMember() }
        }
    }

    private suspend fun checkIsMember() {
        val resource = conversationGroupRepository.getAllGroups(0)
        if (resource is Resource.Success) {
            // Both sides are trimmed before comparing, and a null group id never matches.
            val found = resource.data.any { it.groupId?.trim() == groupId }
            groupIdValid.value = found
        }
    }

    /**
     * Tries the server list first, then the local store, then one more server request. For
     * example, if the server returns nothing and the store holds {a, b}, the result is {a, b} with
     * no retry; if both are empty, the retry's result is returned, or an empty set on error.
     */
    private suspend fun loadMembers(groupId: String): Collection<String> {
        val idsResult = conversationGroupRepository.getAllConversationIds(groupId)
        if (idsResult is Resource.Success) {
            val ids = idsResult.data.toSet()
            // An empty server answer never overwrites the store, so cached membership survives.
            if (ids.isNotEmpty()) {
                membershipStore.replaceMembers(groupId, ids)
            }
            if (ids.isNotEmpty()) {
                return ids
            }
        }

        val local = membershipStore.membersOf(groupId)
        if (local.isNotEmpty()) {
            return local
        }

        val retryResult = conversationGroupRepository.getAllConversationIds(groupId)
        return when (retryResult) {
            is Resource.Success -> {
                retryResult.data.toSet().also { retryIds ->
                    if (retryIds.isNotEmpty()) {
                        membershipStore.replaceMembers(groupId, retryIds)
                    }
                }
            }

            is Resource.Error,
            Resource.Loading -> emptySet()
        }
    }

    companion object {
        /**
         * Static entry points that let other files call the private suspend helpers.
         */
        @JvmStatic suspend fun processResult(vm: ConversationGroupViewModel3, groupId: String) = vm.loadMembers(groupId)
        @JvmStatic suspend fun checkIsMember(vm: ConversationGroupViewModel3) = vm.checkIsMember()
    }
}
