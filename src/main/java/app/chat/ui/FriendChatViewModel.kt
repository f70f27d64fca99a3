/*
 * Backs a one-to-one chat screen by running friend and conversation actions in viewModelScope and
 * reporting each outcome through a shared flow. The flows without replay pass a value only to
 * collectors present at emit time. The refresh and clear flows replay their latest value to new
 * collectors. Friend status is read from the local relationship state first and only then from the
 * remote profile. startLoadingConversation keeps at most one conversation load running.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import app.profile.UserProfileRepository
import app.util3.AuthSession
import app.util3.ConversationNameResolver
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.isAlreadyFriend
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.social.data.entity.FriendEntity
import com.ixrivel.service.social.model.FriendRelationshipState
import friend.sync.FriendSyncRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FriendChatViewModel(
    val imService: IImRealtimeService,
    internal val friendRepository: GroupRepository,
    private val friendRelationshipRepository: FriendSyncRepository,
    private val userProfileRepository: UserProfileRepository
) : ViewModel() {

    /**
     * The one conversation load in flight; each startLoadingConversation call cancels it and may
     * replace it.
     */
    private var loadJob: Job? = null

    internal val conversationsChannel =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val conversations = conversationsChannel.asSharedFlow()

    val unreadChannel =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val unread = unreadChannel.asSharedFlow()

    internal val friendsChannel =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val friends = friendsChannel.asSharedFlow()

    private val blockedChannel =
        MutableSharedFlow<DeleteFriendActionResult>(extraBufferCapacity = 1)
    val blocked = blockedChannel.asSharedFlow()

    internal val remarkChannel =
        MutableSharedFlow<FriendRequestActionResult>(extraBufferCapacity = 1)
    val remarks = remarkChannel.asSharedFlow()

    private val avatarChannel =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val avatars = avatarChannel.asSharedFlow()

    /**
     * Replay of 1 lets a collector that subscribes late still receive the latest
     * ConversationSwitchState.
     */
    internal val refreshChannel =
        MutableSharedFlow<ConversationSwitchState>(replay = 1, extraBufferCapacity = 1)
    val refresh = refreshChannel.asSharedFlow()

    /**
     * Replay of 1 keeps the latest friend check result; debounceAndEmit writes a reset state here
     * before every check.
     */
    internal val clearChannel =
        MutableSharedFlow<FriendActionState>(replay = 1, extraBufferCapacity = 1)
    val clearFlow = clearChannel.asSharedFlow()

    companion object {
        // Emits the reset state FriendActionState(false, false) first, so collectors never keep a
        // result from an earlier conversation. A friend check follows only for conversation type 0
        // with a positive numeric target id. For example, a target id of "abc" gives null from
        // toLongOrNull, so the reset state stays.
        suspend fun FriendChatViewModel.debounceAndEmit(state: ConversationSwitchState) {
            var targetId: Long?
            var result: FriendActionState?

            clearChannel.emit(FriendActionState(false, false))

            if (state.conversationType != 0) {
                return
            }

            targetId = state.targetId.toLongOrNull()

            if (targetId == null || targetId <= 0L) {
                return
            }

            result = checkFriendStatus(targetId)

            clearChannel.emit(result)
        }

        // Builds a PeerSummary of name, avatar and remark. It reads only the first snapshot of the
        // conversation list for this type and matches it by conversationId. The friend entity is
        // loaded only when appComponent reports the target as a friend.
        suspend fun resolveConversationInfo(
            conversationType: Int,
            targetId: Long,
            viewModel: FriendChatViewModel,
            conversationId: String
        ): PeerSummary {
            val selfUserId = AuthSession.getUserIdString()
            val conversationFlow = viewModel.imService.observeConversations(conversationType)
            val currentConversation =
                conversationFlow.first()
                    .firstOrNull { it.conversationId == conversationId }
            val friendRepository = viewModel.friendRepository
            var isConversationMode = false
            val appComponent = friendRepository.appComponent

            if (appComponent.isFriend(targetId)) {
                isConversationMode = true
            }

            var cachedFriend: FriendEntity? = null

            if (isConversationMode) {
                cachedFriend = friendRepository.getFriendEntity(targetId)
            }

            var normalizedRemark: String? = cachedFriend?.remark?.trim()
            val cachedDisplayName: String? =
                cachedFriend?.nickname?.trim()?.takeIf { it.isNotEmpty() }
            var remarkValue: String? = null
            var displayName = ""

            if (normalizedRemark?.isEmpty() == false) {
                remarkValue = normalizedRemark
            }

            // With no matching conversation, the title is the cached friend's display name, or an
            // empty string when no friend entity was loaded.
            if (currentConversation != null) {
                displayName =
                    ConversationNameResolver.resolveTitle(
                        currentConversation,
                        remarkValue,
                        cachedDisplayName,
                        selfUserId,
                        cachedFriend?.displayName() ?: ""
                    )
            } else {
                displayName = cachedFriend?.displayName() ?: ""
            }

            val conversationRemark: String =
                currentConversation?.remark?.trim() ?: ""

            if (remarkValue == null) {
                remarkValue = conversationRemark
            }

            val friendAvatar: String =
                cachedFriend?.avatar?.trim() ?: ""
            val conversationAvatar: String =
                currentConversation?.avatar?.trim() ?: ""

            // The conversation avatar wins over the friend avatar. For example, a friend avatar
            // "a.png" and a conversation avatar " " trim to "a.png" and "", so "a.png" is
            // returned.
            if (!friendAvatar.isBlank() || !conversationAvatar.isBlank()) {
                val avatarCandidate = if (!conversationAvatar.isBlank()) {
                    conversationAvatar
                } else {
                    friendAvatar
                }

                return PeerSummary(
                    displayName,
                    avatarCandidate,
                    remarkValue
                )
            }

            // Neither the friend nor the conversation has an avatar: try the user's profile
            var profileAvatar = ""
            // The remote profile is queried only when both local avatars are blank and a positive
            // signed-in user id exists.
            val selfUserIdNumber = AuthSession.getUserId()

            if (selfUserIdNumber > 0L) {
                val profileResult = viewModel.userProfileRepository.getFilteredProfile(
                    targetId,
                    selfUserIdNumber
                )

                if (profileResult is Resource.Success) {
                    val rawProfileAvatar: String? = (profileResult.data as UserInfo?)?.avatar?.trim()

                    if (rawProfileAvatar != null) {
                        profileAvatar = rawProfileAvatar
                    }
                }
            }

            // Both earlier avatars are blank here, so the result is the profile avatar or an empty
            // string.
            val resolvedAvatar = if (!profileAvatar.isBlank()) profileAvatar else conversationAvatar
            val avatarCandidate = if (!resolvedAvatar.isBlank()) resolvedAvatar else friendAvatar
            return PeerSummary(
                displayName,
                avatarCandidate,
                remarkValue
            )
        }
    }

    /**
     * Cancels the previous load before checking the id, so a blank conversation id still stops a
     * running load without starting a new one.
     */
    fun startLoadingConversation(
        msgScope: Int,
        fallbackPeerUserId: Long,
        conversationId: String
    ) {
        val normalizedConversationId = conversationId.trim()
        val listener = loadJob
        listener?.cancel(null)

        if (normalizedConversationId.isEmpty()) {
            return
        }

        loadJob =
            viewModelScope.launch {
                ConversationLabelLoader(
                    msgScope,
                    fallbackPeerUserId,
                    this@FriendChatViewModel,
                    normalizedConversationId
                ).load()
            }
    }

    /**
     * Returns false when there is no signed-in user (id of 0 or below), when the profile result is
     * not a success, or when it carries no data. On success, the user info is synced into the
     * relationship repository before the answer is given.
     */
    suspend fun checkAlreadyFriend(targetId: Long): Boolean {
        val selfUserId = AuthSession.getUserId()

        if (selfUserId <= 0L) {
            return false
        }

        val profileResult = userProfileRepository.getFilteredProfile(targetId, selfUserId)
        val successResult = profileResult as? Resource.Success ?: return false
        val userInfo = successResult.data as UserInfo? ?: return false

        friendRelationshipRepository.syncUserInfo(userInfo)
        return userInfo.isAlreadyFriend()
    }

    /**
     * The remote check runs only when the local relationship state is not FRIEND. The result
     * always has its first argument set to true, which sets it apart from the reset state.
     */
    suspend fun checkFriendStatus(targetId: Long): FriendActionState {
        var isFriend: Boolean =
            friendRelationshipRepository.getRelationshipState(targetId) == FriendRelationshipState.FRIEND

        if (!isFriend) {
            isFriend = checkAlreadyFriend(targetId)
        }

        return FriendActionState(true, isFriend)
    }

    /** Removes the friend; with [clearHistory] the chat's messages go too. */
    fun deleteFriend(peerId: Long, clearHistory: Boolean, conversationId: String) {
        viewModelScope.launch {
            // History is cleared only when the delete succeeded and clearHistory was requested. A
            // thrown exception counts as a failed clear, and the Result returned by the service is
            // checked too.
            val ok = friendRepository.deleteFriend(peerId) is Resource.Success
            val cleared = ok && clearHistory && runCatching { imService.clearConversationMessages(conversationId) }.getOrElse { Result.failure(it) }.isSuccess
            blockedChannel.emit(DeleteFriendActionResult(ok, cleared))
        }
    }

    fun clearHistory(conversationId: String, msgScope: Int) {
        viewModelScope.launch {
            // Exceptions become a failed Result, and only its success flag is emitted, on the
            // avatars flow.
            val result = runCatching { imService.clearConversationMessages(conversationId, msgScope) }.getOrElse { Result.failure(it) }
            avatarChannel.emit(result.isSuccess)
        }
    }
}
