/*
 * Gathers what the private-space chat info screen shows and runs its switch and removal actions.
 * resolveChatInfo merges the peer's profile, the private-space member list and the matching
 * conversation into one ProfileState. It emits that state on a flow that replays the latest value.
 * Each action is launched in viewModelScope against the stored conversationId or peerUserId. The
 * action classes report their results on the non-replaying Boolean flows.
 */
package app.privatespace.chat

import androidx.lifecycle.ViewModel
import app.im.group2.GroupRepository
import app.profile.UserProfileRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import app.util3.AuthSession
import app.util3.CloseableUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ChatInfoViewModel(
    internal val imService: IImRealtimeService,
    internal val friendRepository: GroupRepository,
    internal val privateSpaceRepository: PrivateSpaceRepository,
    private val userProfileRepository: UserProfileRepository
) : ViewModel() {

    companion object {
        /**
         * 汇总用户资料、私密空间成员与会话信息：头像、备注、昵称各自按来源依次取第一个非空白值，
         * 展示名优先用备注，再用昵称，最后发出聊天信息状态。
         */
        @JvmStatic
        suspend fun resolveChatInfo(peerId: Long, vm: ChatInfoViewModel, peerName: String) {
            // When the view model is closed, it returns before any repository call and emits
            // nothing.
            if (vm.isClosed) return

            val currentUserId = AuthSession.getUserId()
            // The profile is fetched only when both ids are positive, and any non-Success result
            // counts as no profile.
            val userProfile: UserInfo? = if (peerId > 0 && currentUserId > 0) {
                when (val res = vm.userProfileRepository.getFilteredProfile(peerId, currentUserId)) {
                    is Resource.Success -> res.data
                    else -> null
                }
            } else null

            // Only a member flagged as a friend whose targetId equals peerId is used. A failed
            // fetch or a null list gives no member.
            val friendItem: PrivateSpaceMemberDto? = when (val friendsRes = vm.privateSpaceRepository.fetchMembers()) {
                is Resource.Success -> friendsRes.data.orEmpty().firstOrNull { it.isFriend && it.targetId == peerId }
                else -> null
            }

            // The avatar is the first non-blank trimmed value from the profile, then the member.
            // The friend repository's avatar is used as returned, without trimming.
            val avatar = userProfile?.avatar?.trim().orEmpty().ifBlank {
                friendItem?.avatarUrl?.trim().orEmpty()
            }.ifBlank {
                vm.friendRepository.getFriendAvatar(peerId).orEmpty()
            }

            // It waits for the first list that observeConversations(1) emits and picks the entry
            // whose id matches. A blank conversationId skips the wait.
            val conversation: ConversationVO? = if (vm.conversationId.isBlank()) {
                null
            } else {
                (CloseableUtils.awaitFirst(vm.imService.observeConversations(1)) as List<ConversationVO>)
                    .firstOrNull { it.conversationId == vm.conversationId }
            }

            val remark = conversation?.remark?.trim().orEmpty().ifBlank {
                friendItem?.remark?.trim().orEmpty()
            }
            // Nickname order is conversation, member, profile, then the name passed in. For
            // example, a blank conversation nickname, an empty member nickname and a profile
            // nickname of "Ann" give "Ann".
            val nickname = conversation?.nickName?.trim().orEmpty().ifBlank {
                friendItem?.nickname?.trim().orEmpty()
            }.ifBlank {
                userProfile?.nickname?.trim().orEmpty()
            }.ifBlank {
                peerName.trim()
            }
            // The remark wins when it is not blank. Otherwise the nickname is shown.
            val displayName = remark.ifBlank { nickname }
            // A label id of " 12 " parses to 12, while a missing or non-numeric id gives 0.
            val labelId = friendItem?.labelId?.trim()?.toLongOrNull() ?: 0L

            vm.chatInfoEvents.emit(
                ProfileState(
                    peerId,
                    labelId,
                    displayName,
                    nickname,
                    avatar,
                    remark
                )
            )
        }

        /** peerId 无效时，从会话 id 中解析出对端用户 id，解析不到返回 0。 */
        fun resolvePeerUserId(peerId: Long, conversationId: String): Long {
            // A positive peerId is returned as is. Otherwise the peer is worked out from the
            // trimmed conversation id and the current user's id, and 0 means it could not be
            // resolved.
            if (peerId > 0) return peerId
            val currentUserId = AuthSession.getUserIdString()
            return ImConversationIds
                .resolvePeerUserId(conversationId.trim(), currentUserId)
                ?: 0L
        }
    }

    var conversationJob: Job? = null
    var observeJob: Job? = null
    var conversationId: String = ""
    var peerId: Long = 0L
    var peerName: String = ""
    /**
     * This delegates to peerId, so peerUserId and peerId are one value and writing either changes
     * both.
     */
    var peerUserId: Long by ::peerId
    /**
     * This delegates to peerName, so it reads and writes the same string.
     */
    var displayName: String by ::peerName
    var loaded = false
    private var isClosed = false

    /**
     * Replay 1 keeps the latest profile for late collectors, and removePrivateFriend reads that
     * cached value.
     */
    private val chatInfoEvents = MutableSharedFlow<ProfileState>(replay = 1, extraBufferCapacity = 1)
    val chatInfoEntryState: SharedFlow<ProfileState> = chatInfoEvents.asSharedFlow()
    /**
     * This also replays its latest value, so a collector that arrives late still gets the last
     * conversation state.
     */
    internal val navigationEvents = MutableSharedFlow<ConversationSwitchState>(replay = 1, extraBufferCapacity = 1)
    val chatInfoHeaderState: SharedFlow<ConversationSwitchState> = navigationEvents.asSharedFlow()
    /**
     * The outcomes of the mute, pin, blacklist, clear and remove actions. These have no replay, so
     * values emitted while nothing is collecting are not delivered to later collectors.
     */
    internal val _remarkUpdates = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val chatInfoState: SharedFlow<Boolean> = _remarkUpdates.asSharedFlow()
    internal val _nicknameUpdates = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val chatExtraState: SharedFlow<Boolean> = _nicknameUpdates.asSharedFlow()
    internal val _labelUpdates = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val labelFlow: SharedFlow<Boolean> = _labelUpdates.asSharedFlow()
    internal val _deleteEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val deleteFlow: SharedFlow<Boolean> = _deleteEvents.asSharedFlow()
    internal val _muteUpdates = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val muteFlow: SharedFlow<Boolean> = _muteUpdates.asSharedFlow()

    fun resolvePeerUserId(peerId: Long, conversationId: String): Long = Companion.resolvePeerUserId(peerId, conversationId)

    /**
     * It runs a fresh LoadPrivateSpaceDataAction against this view model and suspends until it
     * finishes.
     */
    suspend fun loadPrivateSpaceData() = LoadPrivateSpaceDataAction(this)()

    suspend fun loadPeerProfile(peerId: Long, name: String) = resolveChatInfo(peerId, this, name)

    /** Keeps the switches on the conversation's own flags and the peer's blacklist entry. */
    suspend fun observeConversation(conversationId: String) = PrivateSpaceConversationObserver(peerUserId, this, conversationId)()

    /**
     * Only marks the settings as loaded. The arguments are not read here.
     */
    suspend fun loadConversationSettings(peerId: Long, conversationId: String) {
        loaded = true
    }

    /**
     * Each switch starts a new coroutine in viewModelScope, so work still in progress is cancelled
     * when the view model is cleared.
     */
    fun setMuted(value: Boolean) { viewModelScope.launch { MuteConversationAction(this@ChatInfoViewModel, conversationId, value)() } }

    fun setPinned(value: Boolean) { viewModelScope.launch { PinConversationAction(this@ChatInfoViewModel, conversationId, value)() } }

    /**
     * The blacklist is keyed by the peer's user id, not by the conversation id.
     */
    fun setBlacklisted(value: Boolean) { viewModelScope.launch { ToggleMarkedConversationAction(value, this@ChatInfoViewModel, peerUserId)() } }

    fun clearConversationHistory(peerId: Long) { viewModelScope.launch { ClearConversationAction(this@ChatInfoViewModel, conversationId)() } }

    fun removePrivateFriend() {
        // The label id comes from the last emitted profile state, and it is 0 if none has been
        // emitted yet.
        val labelId = chatInfoEvents.replayCache.lastOrNull()?.labelId ?: 0L
        viewModelScope.launch { RemoveFriendLabelAction(labelId, this@ChatInfoViewModel, conversationId)() }
    }
}
