/*
 * Backs one open chat screen: it holds the conversation id and type, turns the realtime service's
 * message stream into the list the screen shows, and carries out the user's actions on it. The id
 * and the observeMode window feed a per-conversation message flow, which is merged with group
 * members to rewrite revoke notices; each resulting list then drives signed-URL preloading for its
 * media. History paging, unread backfill and jump preparation all write to the local store through
 * loadOlderPages and read hasMoreOlder and the unread anchor. Sends go through sendWithReply,
 * which attaches the reply quote and is refused while the group status tip is set. chatType,
 * conversationType, peerUserId and groupId are plain fields that callers must set before the
 * title, avatar, member and header methods can do useful work.
 */
package app.chat2

import com.ixrivel.service.im.api.UploadResult
import com.ixrivel.service.im.protocol.ImMentionTarget

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.chat.media.MediaFileUtils
import app.im.group2.GroupRepository
import app.im.group2.MessageFavoriteRepository
import app.im.header.GroupHeaderResolver
import im.service.ImNonFriendLimitRepository
import app.im.context.ConversationContext
import app.im.upload.ImUploadCoordinator
import app.location2.Logger2
import app.oss.OssAccessHelper
import app.oss.SignedUrlResolver
import app.util3.ConversationNameResolver
import app.util3.CurrentUserHolder
import app.util3.MessageRecallPolicy
import app.util3.ReplyQuoteHelper
import app.util3.RevokeNoticeText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.SocketState
import com.ixrivel.core.share.CoreShareCardKind
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImCallService
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.ImMessageVO
import com.ixrivel.service.im.api.ImSharePayload
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImReplyQuoteCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import results.ResultUtils
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min

/**
 * Hilt-injected view model for one conversation. The opt-in covers flatMapLatest, which the
 * message, title and avatar flows use so that a new conversation id cancels the work done for the
 * previous one. The constructor takes the realtime and call services, the upload coordinator, the
 * group, private-space, favorite and non-friend-limit repositories, and the signed-URL resolver.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChatDetailViewModel @Inject constructor(
    @param:ApplicationContext @JvmField internal val appContext: Context,
    internal val imService: IImRealtimeService,
    internal val imCallService: IImCallService,
    internal val uploadCoordinator: ImUploadCoordinator,
    internal val friendRepository: GroupRepository,
    val privateSpaceRepository: PrivateSpaceRepository,
    internal val collectRepository: MessageFavoriteRepository,
    internal val ossMediaResolver: SignedUrlResolver,
    internal val nonFriendLimitRepository: ImNonFriendLimitRepository
) : BaseViewModel() {

    var lastActionAt: Long = 0L
    /**
     * When true, onReplyTargetMissing shows no toast and keeps the reply target. clearReplyTarget
     * sets it back to false.
     */
    var suppressReplyMissingToast: Boolean = false
    var historyReady: Deferred<Unit>? = null
    var scrollJob: Job? = null
    var pinJob: Job? = null
    var focusedMessage: ChatMessage? = null
    /**
     * syncHistory sets this flag before it launches and clears it in a finally block, so a second
     * call made while a sync is running returns at once.
     */
    var historySyncing: Boolean = false
    /**
     * Retry budget for syncHistory. A non-retry call resets it to 5, and each retry call uses one.
     */
    var historySyncRetries: Int = 0

    /**
     * Set to a fresh deferred by sendImages and sendVideos and completed when that upload ends. It
     * is volatile because the upload coroutine clears it while other code may read it.
     */
    @Volatile
    var uploadGate: CompletableDeferred<Unit>? = null

    /**
     * 1 means a group chat and 0 a private chat (see isGroupChat and isPrivateChat); any other
     * value makes both false.
     */
    var chatType: Int = 0
    /**
     * Passed to every service call. A value of 1 makes resolveGroupHeader return null and stops
     * updateGroupStatusTip from setting a tip, and only 0 lets observeNonFriendLimit watch the
     * limit.
     */
    var conversationType: Int = 0
    var peerUserId: Long = 0L
    var historyJob: Job? = null
    var conversationJob: Job? = null
    var firstVisibleIndex: Int = 0
    /**
     * Must be positive before refreshGroupMembers and refreshGroupInfo do anything.
     */
    var groupId: Long = 0L
    /**
     * Assigned only in refreshGroupInfo. recallContext reads the role and the admin-recall setting
     * from it.
     */
    var groupInfo: SocialGroupData? = null
    var nonFriendLimitJob: Job? = null
    /**
     * The last member count seen by refreshGroupMembers; the group title is formatted from it.
     */
    var memberCount: Int = 0
    /**
     * One-shot flag: refreshGroupInfo runs only while it is set and clears it before fetching.
     */
    var pendingGroupRefresh: Boolean = false
    var membersJob: Job? = null
    var draftJob: Job? = null
    var titleJob: Job? = null

    /**
     * Null until the screen sets it. A blank value makes the message flow emit an empty list, and
     * most actions return early on it through currentConversationId.
     */
    val conversationId = MutableStateFlow<String?>(null)
    val conversationIdFlow get() = conversationId
    val historyMutex: Mutex = Mutex()
    var groupName: String = ""
    /**
     * Serializes refreshGroupMembers, so two refreshes cannot interleave their writes to the
     * member map and memberCount.
     */
    val memberRefreshMutex: Mutex = Mutex()

    private val _groupMembers = MutableStateFlow<Map<String, SocialGroupMemberData>>(emptyMap())
    val groupMembers: StateFlow<Map<String, SocialGroupMemberData>> = _groupMembers.asStateFlow()

    private val _pinnedMessages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val pinnedMessages: StateFlow<List<ChatMessage>> = _pinnedMessages.asStateFlow()

    /**
     * Holds how many messages are observed. It starts at 100 and only grows, capped at 2000,
     * through growHistoryLimit and prepareJumpToUnread. Every new value restarts the message
     * observation through flatMapLatest.
     */
    val observeMode = MutableStateFlow(MessageObserveMode(INITIAL_HISTORY_LIMIT))
    /**
     * Taken once at construction; markForeground reads it again when the screen returns.
     */
    val selfAvatar = MutableStateFlow(getSelfAvatar())
    val peerAvatar = MutableStateFlow("")
    var peerNickname: String = ""

    /**
     * Each non-null id reloads the peer avatar. updatePeerAvatar then ignores empty results, so a
     * group or failed lookup leaves the previous avatar in place.
     */
    init {
        viewModelScope.launch {
            conversationId.filterNotNull().collect { updatePeerAvatar(loadConversationAvatar()) }
        }
    }

    private val _replyTarget = MutableStateFlow<ReplyTarget?>(null)
    val replyTarget: StateFlow<ReplyTarget?> = _replyTarget.asStateFlow()

    /**
     * Conflated, so only the latest undelivered event is kept; an event sent before the collector
     * reads the previous one replaces it.
     */
    private val _events = Channel<Any>(Channel.CONFLATED)
    val events: Flow<Any> = _events.receiveAsFlow()

    val pendingMessages = LinkedHashMap<String, ChatMessage>()
    /** Members @-mentioned in the input, by user id (0 = everyone). */
    val mentionTargets = LinkedHashMap<Long, ImMentionTarget>()

    /**
     * Maps both a raw media reference and its object key to a signed URL. Entries are only ever
     * added, never removed.
     */
    private val _signedMediaUrls = MutableStateFlow<Map<String, String>>(emptyMap())
    val signedMediaUrls: StateFlow<Map<String, String>> = _signedMediaUrls.asStateFlow()

    var cachedMessages: List<ChatMessage> = emptyList()

    /**
     * selectedKeys holds selectionKeyOf values, so a message with neither a client id nor an id
     * can never be selected.
     */
    private val _selection = MutableStateFlow(MessageSelection())
    val selection: StateFlow<MessageSelection> = _selection.asStateFlow()

    /**
     * Updated from each loaded page's hasMoreOlder. The backfill and jump code force it to true
     * after rewinding the paging cursor, so that at least one page is tried.
     */
    val hasMoreOlder = MutableStateFlow(false)
    val isLoadingHistory = MutableStateFlow(false)

    /**
     * Any non-null value set here starts backfillUnreadGap through the collector in init. Because
     * this is a StateFlow, setting an equal value again does not trigger a second backfill.
     */
    private val _unreadAnchor = MutableStateFlow<UnreadAnchor?>(null)
    val unreadAnchor: StateFlow<UnreadAnchor?> = _unreadAnchor.asStateFlow()
    val unreadEntryState get() = _unreadAnchor

    var recentMessages: List<ChatMessage> = emptyList()
    var pinnedList: List<ImMessageVO> = emptyList()

    /**
     * These three are assigned inside the next init block. revokeNoticeMembers must be assigned
     * there before messages combines with it.
     */
    val revokeNoticeMembers: MutableStateFlow<Map<String, SocialGroupMemberData>>
    val revokeNoticeCache: HashMap<String, ChatMessage>
    val messages: StateFlow<List<ChatMessage>>

    init {
        imService.isSessionReady()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
        imService.connectionState
            .map { it is SocketState.Connected }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

        // Pairs the id with the window, so that a change to either cancels the old observation and
        // starts a new one with the new limit. The emitter and this view model are handed to
        // ChatMessageListLoader, which collects the service's stream.
        val rawMessages = combine(conversationId, observeMode) { id, mode -> id to mode }
            .flatMapLatest { (id, mode) ->
                if (id.isNullOrBlank()) {
                    flowOf(emptyList())
                } else {
                    flow { imService.observeMessages(id, conversationType, mode.limit).collect(ChatMessageListLoader(this, this@ChatDetailViewModel, id)) }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        revokeNoticeMembers = MutableStateFlow(emptyMap())
        revokeNoticeCache = HashMap()
        // With no members loaded, lists pass through unchanged. Otherwise each message goes
        // through applyRevokeNotice, and the original is kept whenever that returns null.
        messages = combine(rawMessages, revokeNoticeMembers) { list, members ->
            if (members.isEmpty()) list else list.map { applyRevokeNotice(it, members) ?: it }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

        viewModelScope.launch {
            // collectLatest cancels a preload that is still running when a newer list arrives, so
            // only the latest list's URLs finish resolving.
            messages.collectLatest { preloadSignedUrls(collectMediaUrls(it)) }
        }
        viewModelScope.launch {
            conversationId.filterNotNull()
                .flatMapLatest { id ->
                    imService.observeConversations(conversationType)
                        .map { list -> list.firstOrNull { it.conversationId == id } }
                }
                // The header follows the conversation's remark and names as well, as the left-out
                // ConversationFilterObserver reloaded it (ChatStateHandler 4): a saved remark titles the open chat.
                .distinctUntilChanged(ConversationEquality)
                .collect {
                    // The tip is updated before the title, so isGroupUnavailable reflects the new
                    // conversation state while the title is being resolved. Private chats take the
                    // friend or remark title; group chats take the header title.
                    updateGroupStatusTip(it)
                    if (!isGroupChat()) refreshPeerTitle()
                    else applyGroupHeaderTitle()
                }
        }
        viewModelScope.launch {
            // Backfills the conversation that is current when the anchor arrives, not the one open
            // when the anchor was computed.
            _unreadAnchor.filterNotNull().collect { backfillUnreadGap(currentConversationId()) }
        }
    }

    /**
     * Starts with two empty strings until both avatar flows have values.
     */
    val chatAvatars: StateFlow<ChatAvatars> = combine(selfAvatar, peerAvatar) { self, peer ->
        ChatAvatars(self, peer)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ChatAvatars("", ""))

    private val _groupDisplayName = MutableStateFlow("")
    val groupDisplayName: StateFlow<String> = _groupDisplayName.asStateFlow()

    private val _chatTitle = MutableStateFlow("")
    val chatTitle: StateFlow<String> = _chatTitle.asStateFlow()
    val titleState get() = _chatTitle

    private val _groupAvatar = MutableStateFlow("")
    val groupAvatar: StateFlow<String> = _groupAvatar.asStateFlow()
    val showSpiritBadgeState: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * One-shot flag consumed by flushPendingRead; pendingRefresh below reads and writes this same
     * field.
     */
    var flushPendingReadOnOpen = false
    val groupAvatarState get() = _groupAvatar
    // The private-space chat screen's names for the same state and calls.
    val title get() = chatTitle
    val publicId get() = groupDisplayName
    val groupAvatarUrl get() = groupAvatar
    val selectionState get() = selection
    val isGroupConversation get() = isGroupChat()
    var pendingRefresh by ::flushPendingReadOnOpen
    fun exitSelectionMode() = clearSelection()
    /**
     * Despite their names, these two aliases refresh the peer title and flush the pending read
     * mark.
     */
    fun clearOnResumeFlag() = refreshPeerTitle()
    fun refreshConversationInfo() = flushPendingRead()

    private val _isMuted = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    /**
     * Holds whatever the repository emits for the current peer; observeNonFriendLimit sets it to
     * null when the limit does not apply.
     */
    internal val _nonFriendLimit = MutableStateFlow<Any?>(null)
    val nonFriendLimit: StateFlow<Any?> = _nonFriendLimit.asStateFlow()

    /**
     * While this is non-blank, isGroupUnavailable is true, so uploadConversationId returns null
     * and sendWithReply does nothing.
     */
    private val _groupStatusTip = MutableStateFlow<String?>(null)
    val groupStatusTip: StateFlow<String?> = _groupStatusTip.asStateFlow()

    /**
     * Blank and unchanged URLs are ignored, so an empty lookup result never wipes an avatar that
     * is already showing.
     */
    private fun updatePeerAvatar(url: String) {
        val trimmed = url.trim()
        if (trimmed.isNotEmpty() && trimmed != peerAvatar.value) {
            peerAvatar.value = trimmed
        }
    }

    /**
     * Pulls older pages until the unread range is present locally or the page budget runs out.
     */
    suspend fun backfillUnreadGap(conversationId: String) {
        val anchor = _unreadAnchor.value
        if (anchor == null || anchor.count <= 0) return
        // Nothing needs to be done when no older pages are known and the unread range is already
        // local.
        if (!hasMoreOlder.value && !hasUnreadGap(conversationId)) return
        // Rewinding the paging cursor restarts older paging from the newest end. hasMoreOlder is
        // then set so the loop requests at least once before trusting a server answer.
        imService.rewindConversationHistoryOlderPaging(conversationId, conversationType)
        hasMoreOlder.value = true
        // need is the unread count capped at 2000: 35 unread gives 35, and 5000 gives 2000. Here
        // it is only logged; hasUnreadGap computes it again for the actual check.
        val need = min(anchor.count, MAX_HISTORY_LIMIT)
        var pages = 0
        while (pages < MAX_BACKFILL_PAGES) {
            if (!hasUnreadGap(conversationId)) {
                Logger2.d(TAG, "backfillUnreadGap done pages=$pages need=$need")
                return
            }
            if (!hasMoreOlder.value) {
                Logger2.d(TAG, "backfillUnreadGap stop: no more older pages=$pages")
                return
            }
            // Each round allows up to two 20-message requests, but loadOlderPages returns after
            // the first page that inserts anything. growLimit is false, so the messages land in
            // the local store while the visible window stays the same. A failed request (-1) ends
            // the backfill.
            val inserted = loadOlderPages(conversationId, HISTORY_PAGE_SIZE, 2, false, HISTORY_PAGE_SIZE)
            pages++
            if (inserted < 0) return
        }
    }

    /**
     * At the 2000 cap it reports false. Otherwise more local messages than the window counts as
     * more: limit 100 with 140 stored gives true, while 80 stored falls back to hasMoreOlder.
     */
    suspend fun hasMoreThanVisible(conversationId: String): Boolean {
        val limit = observeMode.value.limit
        if (limit >= MAX_HISTORY_LIMIT) return false
        val count = imService.countConversationMessages(conversationId, conversationType)
        return if (count > limit) true else hasMoreOlder.value
    }

    /**
     * The gate is cleared only if it is still the current one, so an older upload finishing does
     * not drop the gate of a newer upload started after it.
     */
    private fun finishUpload(gate: CompletableDeferred<Unit>) {
        gate.complete(Unit)
        if (uploadGate === gate) {
            uploadGate = null
        }
    }

    /**
     * Rebuilds a send call from a stored message's fields and returns the service's result. Media
     * types fall back to content when their URL field is blank. Share cards without a usable id or
     * payload, and all types not listed, return false without calling the service.
     */
    private suspend fun resendMessage(conversationId: String, message: ChatMessage): Boolean {
        return when (message.type) {
            MessageType.IMAGE -> imService.sendImage(
                conversationId,
                message.imageUrl.ifBlank { message.content },
                message.mediaWidth,
                message.mediaHeight
            )

            MessageType.VIDEO -> imService.sendVideo(
                conversationId,
                message.videoUrl.ifBlank { message.content },
                message.videoThumbnail,
                message.videoDurationMs.takeIf { it > 0L }
            )

            MessageType.FILE -> imService.sendFile(
                conversationId,
                message.fileUrl.ifBlank { message.content },
                message.fileName,
                message.fileSize,
                message.fileMime.takeIf { !it.isBlank() }.orEmpty()
            )

            MessageType.SHARE_CARD -> {
                val shareCard = message.shareCard
                val payload: ImSharePayload? = if (shareCard == null) {
                    null
                } else {
                    when (shareCard.kind) {
                        CoreShareCardKind.PRODUCT -> {
                            val productId = message.shareProductId.trim()
                            if (productId.isEmpty()) {
                                null
                            } else {
                                // Card media is passed through OssAccessHelper.objectKeyOf before
                                // sending, and a non-numeric senderId is sent as 0.
                                ImSharePayload.Product(
                                    productId,
                                    message.shareShopId,
                                    shareCard.title,
                                    OssAccessHelper.objectKeyOf(shareCard.mediaUrl),
                                    shareCard.subtitle ?: "",
                                    message.senderId.toLongOrNull() ?: 0L
                                )
                            }
                        }

                        CoreShareCardKind.FEED -> {
                            val feedId = message.shareFeedId.trim()
                            if (feedId.isEmpty()) {
                                null
                            } else {
                                ImSharePayload.Feed(
                                    feedId,
                                    if (shareCard.showPlayIcon) "video" else "image",
                                    shareCard.title,
                                    OssAccessHelper.objectKeyOf(shareCard.mediaUrl),
                                    message.shareFeedIsYouvision,
                                    message.shareFeedTargetUserId
                                )
                            }
                        }

                        CoreShareCardKind.GROUP -> {
                            val shareGroupId = message.shareGroupId.trim()
                            if (shareGroupId.isEmpty()) {
                                null
                            } else {
                                ImSharePayload.Group(
                                    shareGroupId,
                                    shareCard.title,
                                    OssAccessHelper.objectKeyOf(shareCard.mediaUrl)
                                )
                            }
                        }

                        // Security-guard cards have no payload, so they always resend as false.
                        CoreShareCardKind.SECURITY_GUARD -> null
                    }
                }
                if (payload != null) imService.sendShareMessage(conversationId, payload) else false
            }

            MessageType.CARD -> imService.sendCard(
                conversationId,
                message.cardUserId,
                message.cardNickname,
                message.cardAvatar.takeIf { !it.isBlank() }.orEmpty()
            )

            MessageType.TEXT -> imService.sendText(conversationId, message.content)
            MessageType.EMOJI -> imService.sendEmoji(conversationId, message.content)
            MessageType.LOCATION -> imService.sendLocation(
                conversationId,
                message.latitude,
                message.longitude,
                message.locationName,
                message.locationAddress
            )

            MessageType.VOICE -> imService.sendVoice(
                conversationId,
                message.voiceUrl.ifBlank { message.content },
                message.voiceDurationMs
            )

            else -> false
        }
    }

    suspend fun preloadSignedUrls(urls: List<String>) {
        if (urls.isEmpty()) return
        // URLs are trimmed, empties dropped and duplicates removed before any lookup, so each
        // reference is resolved once per call.
        val normalized = urls.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        val uncached = normalized.filter {
            // Only private references that neither this map nor the resolver's cache holds are
            // batch-signed; public URLs are never sent for signing.
            _signedMediaUrls.value[it] == null && ossMediaResolver.resolveCachedUrl(it) == null && OssAccessHelper.isPrivateRef(it)
        }
        if (uncached.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(uncached)
        }
        val resolved = resolveSignedUrls(normalized)
        if (resolved.isNotEmpty()) {
            // The update builds a new map, so the StateFlow sees a new value and emits; putAll
            // replaces any older signed URL for the same key.
            _signedMediaUrls.update { current -> LinkedHashMap(current).apply { putAll(resolved) } }
        }
    }

    private fun handleUnreadJump(messageId: String) {
        // A blank id shows the jump-failed toast; any other id means the jump reached its target,
        // so the unread anchor is dropped.
        if (messageId.isBlank()) {
            showToast(2131953355)
        } else {
            clearUnreadAnchor()
        }
    }

    private fun showJumpFailed() {
        showToast(2131953355)
    }

    private suspend fun readImageSizeOnIo(uri: Uri): Pair<Int?, Int?> {
        // Runs ResolveUriPairSuspend on the IO dispatcher so that stream and EXIF reads stay off
        // the main thread.
        return withContext(Dispatchers.IO, ResolveUriPairSuspend(this, "", uri, null) as suspend CoroutineScope.() -> Pair<Int?, Int?>)
    }

    suspend fun prefetchOlder(conversationId: String) {
        if (conversationId.isEmpty() || !hasMoreOlder.value) return
        val limit = observeMode.value.limit
        val maxPages = 1
        val localCount = imService.countConversationMessages(conversationId, conversationType)
        // Skips when the store already holds more than a page beyond the window: limit 100 with
        // 121 stored skips, while 120 fetches one page.
        if (localCount > limit + HISTORY_PAGE_SIZE) {
            Logger2.d(TAG, "prefetchOlder skip: local=$localCount limit=$limit")
            return
        }
        var page = 0
        // maxPages is 1, so this loop makes at most one call, and that call makes one request
        // because maxPages 1 is passed to it.
        while (page < maxPages && hasMoreOlder.value) {
            val inserted = loadOlderPages(conversationId, HISTORY_PAGE_SIZE, 1, false, HISTORY_PAGE_SIZE)
            if (inserted < 0) return
            page++
            Logger2.d(TAG, "prefetchOlder page=$page inserted=$inserted hasMore=${hasMoreOlder.value}")
        }
    }

    suspend fun buildReplyPayload(): Pair<Boolean, JsonObject?> {
        // First: no target means send without a quote. Second: a failed validation means do not
        // send; checkReplyRevoked has already reported it.
        if (_replyTarget.value == null) return true to null
        if (!checkReplyRevoked()) return false to null
        // The target is read again because checkReplyRevoked suspends; if it was cleared
        // meanwhile, the send proceeds with no quote.
        val target = _replyTarget.value
        var payload: JsonObject? = null
        if (target != null) {
            val json = JsonObject()
            json.addProperty("serverMsgId", target.serverMsgId)
            // messageId is added only when the server id parses to a positive Long: " 123 " gives
            // 123, while "abc" or "0" leaves only serverMsgId in the JSON.
            val messageId = target.serverMsgId.trim().toLongOrNull()?.takeIf { it > 0L }
            if (messageId != null) {
                json.addProperty("messageId", messageId)
            }
            json.addProperty("senderName", target.senderName)
            json.addProperty("preview", target.preview)
            json.addProperty("msgType", target.msgType.name)
            if (!target.thumbUrl.isBlank()) {
                json.addProperty("thumbUrl", target.thumbUrl)
            }
            if (!target.mediaUrl.isBlank()) {
                json.addProperty("mediaUrl", target.mediaUrl)
            }
            payload = json
        }
        // Clearing the target here makes each quote apply to a single send.
        clearReplyTarget()
        return true to payload
    }

    suspend fun refreshGroupMembers() {
        // groupId is captured before taking the lock, so the fetch and the member list stay tied
        // to the group that was open when the call started.
        val targetGroupId = groupId
        if (targetGroupId <= 0L || !isGroupChat()) return
        memberRefreshMutex.withLock {
            // A failed or empty result yields an empty list, and the code below then leaves the
            // existing members, count and title as they are.
            val members = withContext(Dispatchers.IO) { (friendRepository.loadGroupMembers(targetGroupId, false) as? Resource.Success)?.data.orEmpty() }
            if (members.isNotEmpty()) {
                setGroupMembers(members)
                // The title is redone only when the count changed and a display name is known;
                // otherwise the next updateGroupTitle call uses the new memberCount.
                if (members.size != memberCount) {
                    memberCount = members.size
                    val name = _groupDisplayName.value
                    if (!name.isBlank()) {
                        updateGroupTitle(members.size, name, _groupAvatar.value)
                    }
                }
                refreshConversationSummary()
            }
        }
    }

    private fun updateGroupStatusTip(conversation: ConversationVO?) {
        // A tip applies only when this screen's conversationType is not 1, the chat is a group,
        // and the conversation is found and is a group by its type or its id. In every other case
        // the tip is cleared below.
        if (conversationType != 1 && isGroupChat() && conversation != null &&
            (conversation.conversationType == 1 || ImConversationIds.isGroup(conversation.conversationId))
        ) {
            // groupStatus 0 always gives a tip. A non-zero groupStatus gives a tip only when
            // userGroupStatus is non-zero, with a different string for userGroupStatus 1. For
            // example, groupStatus 1 with userGroupStatus 0 clears the tip.
            if (conversation.groupStatus == 0 || conversation.userGroupStatus != 0) {
                _groupStatusTip.value = appContext.getString(
                    if (conversation.groupStatus != 0) {
                        if (conversation.userGroupStatus == 1) 2131952715 else 2131952745
                    } else {
                        2131952714
                    }
                )
                return
            }
        }
        _groupStatusTip.value = null
    }

    internal fun readImageSize(path: String, uri: Uri?): Pair<Int?, Int?> {
        // Without a URI, and for file URIs with a path, the size is read from the file path. All
        // other URIs go through the content resolver.
        if (uri == null) return MediaFileUtils.readImageSize(path).let { Pair(it.first, it.second) }
        val context = appContext
        if ((uri.scheme?.lowercase(Locale.ROOT) ?: "") == "file") {
            val filePath = uri.path?.trim()?.takeIf { it.isNotEmpty() }
            if (filePath != null) return MediaFileUtils.readImageSize(filePath).let { Pair(it.first, it.second) }
        }
        // Any exception, a missing stream or non-positive bounds give (null, null), so callers
        // must handle an unknown size.
        return runCatching {
            val stream = context.contentResolver.openInputStream(uri)
                ?: return@runCatching Pair<Int?, Int?>(null, null)
            val options = BitmapFactory.Options()
            stream.use {
                // inJustDecodeBounds fills only outWidth and outHeight without decoding pixels.
                // The stream is then opened a second time because the first one is used up.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(it, null, options)
            }
            val width = options.outWidth
            val height = options.outHeight
            if (width <= 0 || height <= 0) return@runCatching Pair<Int?, Int?>(null, null)
            val orientation = context.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt("Orientation", 0)
            } ?: 0
            // EXIF orientations 5..8 are rotated by 90 degrees, so width and height swap.
            if (orientation == 5 || orientation == 6 || orientation == 7 || orientation == 8) {
                Pair<Int?, Int?>(height, width)
            } else {
                Pair<Int?, Int?>(width, height)
            }
        }.getOrElse { Pair(null, null) }
    }

    suspend fun resolveConversationTitle(
        peerId: Long,
        targetConversationId: String,
        fallbackTitle: String
    ): String {
        // Friend names come first. The private-space member list is consulted only for
        // private-space chats, and only when the friend lookup found neither a remark nor a
        // nickname. ConversationNameResolver decides the final order, with the caller's fallback
        // as the last option.
        val selfId = CurrentUserHolder.getUserIdString()
        val conversation = if (targetConversationId.isBlank()) {
            null
        } else {
            imService.observeConversations(conversationType).first()
                .firstOrNull { it.conversationId == targetConversationId }
        }
        var remark: String? = null
        var nickname: String? = null
        if (peerId > 0L && friendRepository.appComponent.isFriend(peerId)) {
            // Friends are synced before the list is read, so a remark saved elsewhere is picked
            // up.
            friendRepository.syncFriends()
            val friend = friendRepository.observeFriends().first().firstOrNull { it.friendUserId == peerId }
            remark = friend?.remark?.trim()?.takeIf { it.isNotEmpty() }
            nickname = friend?.nickname?.trim()?.takeIf { it.isNotEmpty() }
        }
        if (conversationType == 1 && peerId > 0L && remark.isNullOrBlank() && nickname.isNullOrBlank()) {
            val resource = privateSpaceRepository.fetchMembers()
            if (resource is Resource.Success) {
                val member = resource.data.orEmpty().firstOrNull { it.isFriend && it.targetId == peerId }
                remark = member?.remark?.trim()?.takeIf { it.isNotEmpty() }
                nickname = member?.nickname?.trim()?.takeIf { it.isNotEmpty() }
            }
        }
        return ConversationNameResolver.resolveTitle(conversation, remark, nickname, selfId, fallbackTitle)
    }

    @JvmName("revokeMessage")
    internal suspend fun revokeMessage(message: ChatMessage) {
        // The recall policy is checked again here, so calls from revokeSelected and revokeOne both
        // respect it.
        if (!MessageRecallPolicy.canRecall(message, recallContext())) return
        val targetConversationId = conversationId.value?.trim() ?: ""
        if (targetConversationId.isEmpty()) return
        // Only messages the server accepted (SENT) are revoked through the service, keyed by
        // client id or else local id. SENDING and FAILED messages get a toast, and any other
        // status returns silently.
        val result = when (message.sendStatus) {
            SendStatus.SENDING -> {
                showToast(2131952449)
                return
            }

            SendStatus.SENT -> imService.revokeMessage(
                targetConversationId,
                message.clientMsgId.ifBlank { message.id },
                conversationType
            )

            SendStatus.FAILED -> {
                showToast(2131952451)
                return
            }

            else -> return
        }
        if (result.isFailure) {
            // Reasons that name a socket that is not ready map to one message. Reasons starting
            // with "revoke:" keep the generic text. Any other reason is shown as is only when it
            // contains Han characters, through localizedError; for example, "ws send timeout"
            // gives the connection message.
            val reason = result.exceptionOrNull()?.message?.trim() ?: ""
            var text = appContext.getString(2131952448)
            if (reason.isNotEmpty()) {
                val lower = reason.lowercase(Locale.ROOT)
                if (lower == "ws not ready" || lower == "ws send failed" ||
                    lower.contains("not ready") || lower.contains("ws send")
                ) {
                    text = appContext.getString(2131953329)
                } else if (!reason.startsWith("revoke:", ignoreCase = true)) {
                    text = localizedError(reason, text)
                }
            }
            showToast(text)
        }
    }

    /**
     * Returns null for a missing id or an unavailable group, and both upload methods stop on null.
     */
    fun uploadConversationId(): String? {
        val id = conversationId.value
        if (id != null && !id.isBlank()) {
            if (isGroupUnavailable()) {
                return null
            }
            return id
        }
        return null
    }

    suspend fun checkReplyRevoked(): Boolean {
        val target = _replyTarget.value ?: return true
        // Three checks run in order: a blank server id, a revoke seen in the loaded messages, and
        // a local revoke or hide. Each failure reports through onReplyTargetMissing and returns
        // false.
        val serverMsgId = target.serverMsgId.trim()
        if (serverMsgId.isEmpty()) {
            onReplyTargetMissing()
            return false
        }
        // The quote is built with revoked false, so the revoked decision comes only from
        // ReplyQuoteHelper's check against the current message list.
        val quote = ChatReplyQuote(
            target.serverMsgId,
            target.senderName,
            target.preview,
            false,
            target.msgType.name,
            target.thumbUrl,
            target.mediaUrl
        )
        if (ReplyQuoteHelper.resolveQuote(quote, messages.value).revoked) {
            onReplyTargetMissing()
            return false
        }
        if (isQuoteTargetGone(serverMsgId)) {
            onReplyTargetMissing()
            return false
        }
        return true
    }

    fun checkMessageAvailable(messageKey: String, onResult: (Boolean) -> Unit) {
        val key = messageKey.trim()
        val targetConversationId = conversationId.value?.trim() ?: ""
        // A blank key or conversation id answers false at once; otherwise the answer comes later
        // from the coroutine.
        if (key.isEmpty() || targetConversationId.isEmpty()) {
            onResult(false)
            return
        }
        viewModelScope.launch {
            ObserveLimitUpdater(this@ChatDetailViewModel, targetConversationId, key, onResult).update()
        }
    }

    fun growHistoryLimit(delta: Int) {
        // The limit is capped at 2000, so 1990 plus 20 gives 2000.
        observeMode.update { MessageObserveMode(min(it.limit + delta, MAX_HISTORY_LIMIT)) }
    }

    fun findMember(userId: String, members: Map<String, SocialGroupMemberData>): SocialGroupMemberData? {
        val key = userId.trim()
        if (key.isEmpty()) return null
        // The exact key is tried first, then any key equal as a number, so "0042" finds the member
        // stored under "42".
        members[key]?.let { return it }
        val numericId = key.toLongOrNull() ?: return null
        return members.entries.firstOrNull { it.key.toLongOrNull() == numericId }?.value
    }

    fun callSummary(payload: JsonObject?, isVideo: Boolean): String {
        // The duration is rounded up to whole seconds: 61001 ms gives 62 s and "1:02", and 500 ms
        // gives "0:01".
        val durationMs = payload.long("durationMs")
        if (durationMs > 0L) {
            val totalSeconds = (durationMs + 999L) / 1000L
            val minutes = totalSeconds / 60L
            val seconds = totalSeconds % 60L
            val duration = if (minutes > 0L) {
                String.format("%d:%02d", minutes, seconds)
            } else {
                String.format("0:%02d", seconds)
            }
            return appContext.getString(2131952456, duration.trim())
        }
        val status = payload.string("status")
        val label = appContext.getString(if (isVideo) 2131953360 else 2131953371)
        // Several server status values share one string each. An unknown or missing status leaves
        // only the voice or video label.
        val statusText = when (status) {
            "timeout", "missed", "no_answer" -> appContext.getString(2131952415)
            "ice_failed", "network_disconnect", "app_background", "network" -> appContext.getString(2131952379)
            "rejected", "callee_reject" -> appContext.getString(2131952416)
            "busy" -> appContext.getString(2131952413)
            "caller_cancel", "cancelled" -> appContext.getString(2131952414)
            else -> ""
        }
        return if (!statusText.isBlank()) "$label $statusText" else label
    }

    fun currentConversationId(): String {
        return conversationId.value?.trim() ?: ""
    }

    fun isGroupChat(): Boolean = chatType == 1

    fun isInactive(): Boolean = !viewModelScope.isActive

    fun isGroupUnavailable(): Boolean = !_groupStatusTip.value.isNullOrBlank()

    suspend fun isQuoteTargetGone(messageId: String): Boolean = checkLocalRevoked(messageId) != null

    fun isPrivateChat(): Boolean = chatType == 0

    suspend fun hasUnreadGap(targetConversationId: String): Boolean {
        // With an anchor sequence, the check counts messages after it; otherwise it counts all
        // local messages. For example, 50 unread with 30 stored after the anchor means a gap
        // remains.
        val anchor = _unreadAnchor.value ?: return false
        if (anchor.count <= 0) return false
        val need = min(anchor.count, MAX_HISTORY_LIMIT)
        if (anchor.anchorSeq > 0L) {
            return imService.countMessagesAfterSeq(targetConversationId, conversationType, anchor.anchorSeq) < need
        }
        return imService.countConversationMessages(targetConversationId, conversationType) < need
    }

    fun sendWithReply(send: suspend (String, JsonObject?) -> Boolean) {
        // The id is captured before launching, so the send targets the conversation open at call
        // time. A missing id or an unavailable group drops the send with no feedback.
        val id = conversationId.value
        if (id != null && !id.isBlank()) {
            if (isGroupUnavailable()) {
                return
            }
            viewModelScope.launch {
                // proceed is false only when checkReplyRevoked refused the quote; in that case
                // send is never called.
                val (proceed, reply) = buildReplyPayload()
                // A send the server's pre-check refused tells the sender why (the callers that read the
                // refusal count it as reported); the left-out ChatStateHandler 0 showed it.
                if (proceed && !send(id, reply)) imService.consumeLastPrecheckDenyMessage()?.takeIf { it.isNotBlank() }?.let { showToast(it) }
            }
        }
    }

    fun syncHistory(retry: Boolean) {
        val id = currentConversationId()
        if (id.isEmpty() || historySyncing) return
        // A first call resets the budget to 5; a retry with no budget left is ignored.
        if (!retry) {
            historySyncRetries = 5
        } else if (historySyncRetries <= 0) {
            return
        }
        // Both flags are set before launching, so a second call made before the coroutine starts
        // is rejected. The finally block clears them even when the coroutine is cancelled or
        // throws.
        historySyncing = true
        isLoadingHistory.value = true
        viewModelScope.launch {
            if (retry) historySyncRetries--
            try {
                prefetchOlder(id)
            } finally {
                historySyncing = false
                isLoadingHistory.value = false
            }
        }
    }

    /**
     * Loads up to [maxPages] older pages; returns the inserted count, or -1 when a request failed.
     */
    suspend fun loadOlderPages(
        targetConversationId: String,
        pageSize: Int,
        maxPages: Int,
        growLimit: Boolean,
        growBy: Int
    ): Int {
        // growBy and maxPages below 1 are raised to 1. With growLimit, the window grows before the
        // first request and again after each empty page.
        val step = if (growBy < 1) 1 else growBy
        if (growLimit) {
            growHistoryLimit(step)
        }
        var inserted = 0
        val pages = if (maxPages < 1) 1 else maxPages
        var page = 0
        while (page < pages) {
            val result = imService.loadOlderConversationHistory(targetConversationId, conversationType, pageSize)
            // A failure on any request returns -1, and any count inserted by earlier pages is not
            // reported.
            val sync = result.getOrElse { return -1 }
            hasMoreOlder.value = sync.hasMoreOlder
            // The loop returns after the first page that inserts anything, so maxPages bounds only
            // consecutive empty pages. With maxPages 2, an empty first page and 15 inserted on the
            // second returns 15.
            if (sync.insertedCount > 0) {
                inserted += sync.insertedCount
                return inserted
            }
            if (!sync.hasMoreOlder) {
                return inserted
            }
            if (growLimit) {
                growHistoryLimit(step)
            }
            page++
        }
        return inserted
    }

    fun recallContext(): ConversationContext {
        val selfId = CurrentUserHolder.getUserId()
        val group = groupInfo
        // The role comes from groupInfo when it is positive, else from the current user's entry in
        // the member map, else 0. Admin recall needs groupInfo to be loaded.
        val roleType = group?.roleType?.takeIf { it > 0 }
            ?: (_groupMembers.value[CurrentUserHolder.getUserIdString()]?.roleType ?: 0)
        val adminRecall = group?.isAdminRecallOthersEnabled() == true
        return ConversationContext(chatType, selfId, roleType, adminRecall, _groupMembers.value)
    }

    fun onReplyTargetMissing() {
        // When suppressed, neither the toast nor the clear happens, so the reply target stays set.
        if (suppressReplyMissingToast) return
        showToast(2131952552)
        clearReplyTarget()
    }

    suspend fun loadDraft(): String {
        val id = currentConversationId()
        if (id.isEmpty()) return ""
        return imService.getDraft(id, conversationType)
    }

    suspend fun prepareJumpToUnread(): Boolean {
        val anchor = _unreadAnchor.value ?: return false
        if (anchor.count <= 0) return false
        val id = currentConversationId()
        if (id.isEmpty()) return false
        val need = min(anchor.count, MAX_HISTORY_LIMIT)
        // The window becomes need plus one page, clamped to 100..2000: 30 unread gives 100, 500
        // gives 520, and 3000 gives 2000. It is only raised, never lowered.
        val limit = (need + HISTORY_PAGE_SIZE).coerceAtLeast(100).coerceAtMost(MAX_HISTORY_LIMIT)
        if (observeMode.value.limit < limit) {
            observeMode.value = MessageObserveMode(limit)
        }
        if (!hasMoreOlder.value) {
            hasMoreOlder.value = imService.hasMoreOlderConversationHistory(id, conversationType)
        }
        imService.rewindConversationHistoryOlderPaging(id, conversationType)
        hasMoreOlder.value = true
        var pages = 0
        while (pages < MAX_BACKFILL_PAGES) {
            // With an anchor sequence, the jump is ready once any message at or before it is
            // stored; without one, once the store holds need messages.
            val ready = if (anchor.anchorSeq > 0L) {
                imService.hasMessageAtOrBeforeSeq(id, conversationType, anchor.anchorSeq)
            } else {
                imService.countConversationMessages(id, conversationType) >= need
            }
            if (ready) {
                Logger2.d(TAG, "prepareJumpToUnread ready pages=$pages need=$need")
                return true
            }
            if (!hasMoreOlder.value) break
            val inserted = loadOlderPages(id, HISTORY_PAGE_SIZE, 2, false, HISTORY_PAGE_SIZE)
            pages++
            if (inserted < 0) break
        }
        Logger2.d(TAG, "prepareJumpToUnread finished pages=$pages hasCursor=${anchor.anchorSeq > 0L}")
        // Returns true after the loop whether the range was found, the budget ran out or a load
        // failed. False comes only from a missing anchor, a zero count or an empty id.
        return true
    }

    fun setGroupMembers(members: Collection<SocialGroupMemberData>) {
        // Members without a resolved user id are dropped from this map. For duplicate ids, the
        // later member wins here and in the revoke map.
        _groupMembers.value = members
            .filter { it.resolvedUserId().isNotEmpty() }
            .associateBy { it.resolvedUserId() }
        // Assigning revokeNoticeMembers reruns the messages combine, which rewrites revoke notices
        // with the new names.
        viewModelScope.launch(Dispatchers.Default) {
            revokeNoticeCache.clear()
            revokeNoticeMembers.value = members.associateBy { it.resolvedUserId() }
        }
    }

    fun applyRevokeNotice(message: ChatMessage, members: Map<String, SocialGroupMemberData>): ChatMessage? {
        // Returns null to keep the original message when there is no notice JSON or the operator's
        // display name is not found.
        val extJson = message.revokeNoticeExtJson.trim()
        if (extJson.isEmpty()) return null
        val meta = ImRevokeNoticeCodec.decode(extJson)
        // The operator comes from the decoded metadata when it holds a positive id; otherwise the
        // message sender is used.
        val operatorId = meta?.operatorId?.takeIf { it > 0L }?.toString() ?: message.senderId.trim()
        val displayName = findMember(operatorId, members)?.chatDisplayName()?.trim() ?: ""
        if (displayName.isEmpty()) return null
        val isSelf = ImRevokeNoticeCodec.isOperatorCurrentUser(meta)
        val content = RevokeNoticeText.buildRevokeNotice(appContext, extJson, displayName, isSelf, true)
        // Returns the same instance when the message already holds this text and operator, so an
        // unchanged message is not copied again.
        if (content == message.content && message.senderId == operatorId) {
            return message
        }
        return message.copy(senderId = operatorId, senderName = "", content = content)
    }

    /**
     * Marks the conversation as in the foreground and reloads both avatars; the peer avatar is
     * reloaded only for private chats with a known peer.
     */
    fun markForeground() {
        val id = currentConversationId()
        if (id.isNotEmpty()) {
            imService.markConversationForeground(id, conversationType)
        }
        selfAvatar.value = getSelfAvatar()
        if (isPrivateChat() && peerUserId > 0L) {
            viewModelScope.launch { updatePeerAvatar(loadConversationAvatar()) }
        }
    }

    fun refreshGroupInfo() {
        if (groupId > 0L && pendingGroupRefresh) {
            pendingGroupRefresh = false
            // The name is captured before fetching and falls back to groupName when no display
            // name has been set yet.
            val name = _groupDisplayName.value.ifBlank { groupName }
            viewModelScope.launch {
                // The group itself (its roles and settings, which recallContext reads), fetched else cached, as the
                // left-out GroupConversationLoader kept it; nothing else set groupInfo.
                groupInfo = (friendRepository.getGroupDetail(groupId) as? Resource.Success<*>)?.data as SocialGroupData? ?: friendRepository.getGroup(groupId)
                // The order matters: members may update memberCount before the title uses it, and
                // the header title runs last so that a group remark it finds replaces the
                // formatted title.
                refreshGroupMembers()
                updateGroupTitle(memberCount, name, _groupAvatar.value)
                applyGroupHeaderTitle()
            }
        }
    }

    /** Titles the chat from the group header: the user's group remark first, as the left-out GroupConversationLoader does. */
    suspend fun applyGroupHeaderTitle() {
        (resolveGroupHeader() as? GroupHeaderResolver.GroupHeaderUi)?.title?.takeIf { it.isNotBlank() }?.let { _chatTitle.value = it }
    }

    /**
     * Runs only for group chats whose members are already loaded; it schedules the service's
     * summary refresh.
     */
    fun refreshConversationSummary() {
        if (!isGroupChat()) return
        val id = currentConversationId()
        if (id.isEmpty()) return
        val members = _groupMembers.value
        if (members.isEmpty()) return
        viewModelScope.launch {
            imService.scheduleRefreshConversationSummary(id, conversationType)
        }
    }

    fun observeNonFriendLimit() {
        if (!(isPrivateChat() && conversationType == 0 && peerUserId > 0L)) {
            _nonFriendLimit.value = null
            return
        }
        val peerId = peerUserId
        // Any earlier observation is cancelled, so only the current peer's limit updates the flow.
        nonFriendLimitJob?.cancel()
        nonFriendLimitJob = viewModelScope.launch {
            nonFriendLimitRepository.observe(peerId).collect { _nonFriendLimit.value = it }
        }
    }

    /** Marks the open conversation read up to its last seq once, when flushPendingReadOnOpen is set. */
    fun flushPendingRead() {
        val id = currentConversationId()
        if (!flushPendingReadOnOpen || id.isEmpty()) return
        // The flag is consumed before launching, so repeated calls mark read at most once. A
        // missing conversation or a zero last seq marks nothing, and the flag is still cleared.
        flushPendingReadOnOpen = false
        viewModelScope.launch {
            val seq = imService.observeConversations(conversationType).first().firstOrNull { it.conversationId == id }?.lastSeq ?: 0L
            if (seq > 0L) imService.markConversationRead(id, seq, conversationType)
        }
    }

    fun refreshPeerTitle() {
        if (isPrivateChat() && peerUserId > 0L) {
            val id = conversationId.value ?: ""
            viewModelScope.launch {
                // The current title is passed as the fallback, so a lookup that finds no names
                // leaves the title unchanged.
                _chatTitle.value = resolveConversationTitle(peerUserId, id, _chatTitle.value)
            }
        }
    }

    suspend fun resolveGroupHeader(): Any? {
        // Null for private chats, for conversationType 1 and without an id. Callers such as
        // applyGroupHeaderTitle then leave the title as it is.
        if (!isGroupChat()) return null
        if (conversationType == 1) return null
        val id = currentConversationId()
        if (id.isEmpty()) return null
        val conversation = imService.observeConversations(conversationType).first()
            .firstOrNull { it.conversationId == id }
        val header = GroupHeaderResolver.resolve(
            conversation,
            groupId,
            conversationType,
            friendRepository,
            imService,
            null,
            0L
        )
        return GroupHeaderResolver.toUiModel(appContext, header)
    }

    suspend fun loadPeerAvatarOrNull(): String? {
        val avatar = loadConversationAvatar()
        return if (avatar.isEmpty()) null else avatar
    }

    suspend fun loadConversationAvatar(): String {
        // Empty for group chats or when no peer is known. A conversation whose type is not 0 uses
        // its own avatar; otherwise ResultUtils.pick chooses between the friend avatar and the
        // conversation avatar.
        if (!isPrivateChat() || peerUserId <= 0L) return ""
        val id = conversationId.value?.trim() ?: ""
        val conversation = if (id.isNotEmpty()) {
            imService.observeConversations(conversationType).first().firstOrNull { it.conversationId == id }
        } else {
            null
        }
        val friendAvatar = friendRepository.getFriendAvatar(peerUserId)
        CurrentUserHolder.getUserIdString()
        return if (conversation != null && conversation.conversationType != 0) {
            conversation.avatar?.trim() ?: ""
        } else {
            ResultUtils.pick(friendAvatar, conversation?.avatar) ?: ""
        }
    }

    /**
     * originalUrl becomes the local path, contentKey the remote reference, and isSendByMe the
     * local-preference flag.
     */
    suspend fun resolveAvatarUrl(originalUrl: String?, contentKey: String, isSendByMe: Boolean) =
        resolveMediaUrl(originalUrl.orEmpty(), contentKey, isSendByMe)

    suspend fun resolveMediaUrl(localPath: String, url: String, preferLocal: Boolean): String? {
        val trimmed = url.trim()
        // A local source path wins. A blank remote reference then gives null, and any other
        // reference goes to the resolver.
        val local = MediaFileUtils.resolveSourcePath(localPath, trimmed, preferLocal)
        if (local != null) return local
        if (trimmed.isEmpty()) return null
        return ossMediaResolver.resolveUrl(trimmed)
    }

    suspend fun resolveLabelId(targetId: Long, conversation: ConversationVO?): Long {
        if (targetId <= 0L) return 0L
        // A positive numeric label on the conversation wins. Otherwise the private-space group
        // member with the same target id is used, and a missing or non-numeric label gives 0.
        val fromConversation = conversation?.labelId?.trim()?.toLongOrNull()?.takeIf { it > 0L }
        if (fromConversation != null) return fromConversation
        val resource = privateSpaceRepository.fetchMembers()
        if (resource is Resource.Success) {
            val member = resource.data.orEmpty().firstOrNull { it.isGroup && it.targetId == targetId }
            return member?.labelId?.trim()?.toLongOrNull() ?: 0L
        }
        return 0L
    }

    fun resolveSenderUserId(message: ChatMessage): Long {
        val selfId = CurrentUserHolder.getUserId()
        // Own messages use the signed-in user's id, falling back to senderId. In a private chat,
        // an incoming message whose sender is missing or equals the current user's id resolves to
        // the peer, so "" gives peerUserId.
        if (message.isSendByMe) {
            return selfId.takeIf { it > 0L }
                ?: message.senderId.toLongOrNull()?.takeIf { it > 0L }
                ?: 0L
        }
        val senderId = message.senderId.toLongOrNull()?.takeIf { it > 0L }
        if (isPrivateChat()) {
            if (senderId != null && senderId != selfId) return senderId
            return peerUserId.takeIf { it > 0L } ?: senderId ?: 0L
        }
        return senderId ?: 0L
    }

    suspend fun checkLocalRevoked(messageId: String): ValidationError? {
        val id = messageId.trim()
        // A blank id counts as missing. The revoke check runs before the hide check, so a message
        // that is both reports REVOKED.
        if (id.isEmpty()) return ValidationError.MISSING
        if (imService.resolveLocalRevokedMessageIds(listOf(id)).isNotEmpty()) {
            return ValidationError.REVOKED
        }
        if (imService.resolveLocalHiddenMessageIds(listOf(id)).isNotEmpty()) {
            return ValidationError.MISSING
        }
        return null
    }

    public override fun onCleared() {
        // The jobs are cancelled first. The summary refresh is called directly, not launched,
        // because viewModelScope is cancelled when the view model is cleared.
        historyJob?.cancel()
        conversationJob?.cancel()
        membersJob?.cancel()
        nonFriendLimitJob?.cancel()
        val id = currentConversationId()
        if (id.isNotEmpty()) {
            imService.scheduleRefreshConversationSummary(id, conversationType)
        }
        imService.clearActiveConversation()
        super.onCleared()
    }

    fun selectedMessages(): List<ChatMessage> {
        val keys = _selection.value.selectedKeys
        if (keys.isEmpty()) return emptyList()
        // Keeps the order of the message list. Selected keys whose messages are no longer in the
        // list are left out.
        return messages.value.filter { message ->
            val key = selectionKeyOf(message)
            key != null && keys.contains(key)
        }
    }

    fun connectionStatusText(): String {
        val state = imService.connectionState.value
        // A failure with reason "auth" gets its own string. Other failures share a string with the
        // connected and idle states, and Connecting and Reconnecting share a third.
        return if (state is SocketState.Failed) {
            appContext.getString(if (state.reason == "auth") 2131953329 else 2131953325)
        } else if (state == SocketState.Connecting || state is SocketState.Reconnecting) {
            appContext.getString(2131953326)
        } else {
            appContext.getString(2131953325)
        }
    }

    fun updateGroupTitle(count: Int, name: String, avatar: String) {
        val trimmed = name.trim()
        // A blank name leaves the display name, title and avatar all unchanged.
        if (trimmed.isEmpty()) return
        _groupDisplayName.value = trimmed
        _chatTitle.value = SocialGroupData.formatChatTitle(trimmed, count)
        _groupAvatar.value = avatar.trim()
    }

    fun saveDraft(text: String) {
        val id = currentConversationId()
        // Empty text is still saved, which is how a cleared input removes the draft.
        if (id.isEmpty()) return
        viewModelScope.launch {
            imService.updateDraft(id, text, conversationType)
        }
    }

    fun previewText(message: ChatMessage): String {
        // IMAGE, VIDEO and FILE without a name fall through to the shared lookup below; every
        // other branch returns its own text.
        val resId = when (message.type) {
            MessageType.IMAGE -> 2131952950
            MessageType.VIDEO -> 2131953359
            MessageType.VOICE -> return ImReplyQuoteCodec.formatVoicePreview(message.voiceDurationMs)
            MessageType.FILE -> {
                val fileName = message.fileName
                if (!fileName.isBlank()) return fileName
                2131952676
            }

            MessageType.SHARE_CARD -> {
                val shareCard = message.shareCard
                var title = shareCard?.title?.trim() ?: ""
                return when (shareCard?.kind) {
                    CoreShareCardKind.PRODUCT -> if (title.isNotEmpty()) {
                        appContext.getString(2131953009, title)
                    } else {
                        appContext.getString(2131953008)
                    }

                    CoreShareCardKind.FEED -> {
                        val youvision = message.shareFeedIsYouvision == 1
                        if (title.isNotEmpty()) {
                            appContext.getString(if (youvision) 2131953013 else 2131953005, title)
                        } else {
                            appContext.getString(if (youvision) 2131953012 else 2131953004)
                        }
                    }

                    CoreShareCardKind.GROUP -> {
                        val preview = ImReplyQuoteCodec.formatShareGroupPreview(title)
                        // A group preview equal to this fixed literal is replaced by the app's
                        // resource string, and so is a location preview equal to its literal
                        // below.
                        if (preview != "[群聊]") preview else appContext.getString(2131953006)
                    }

                    CoreShareCardKind.SECURITY_GUARD -> {
                        if (title.isBlank()) {
                            title = appContext.getString(2131951987)
                        }
                        ImReplyQuoteCodec.formatShareSecurityGuardPreview(title)
                    }

                    null -> {
                        val content = message.content.trim()
                        content.takeIf {
                            // Content is used as the preview only when the codec does not rate it
                            // as low quality for SHARE_CARD; otherwise a generic string is used.
                            it.isNotEmpty() && !ImReplyQuoteCodec.isLowQualityPreview(it, "SHARE_CARD")
                        } ?: appContext.getString(2131952553)
                    }
                }
            }

            MessageType.CARD -> {
                val nickname = message.cardNickname.trim()
                return if (nickname.isEmpty()) {
                    appContext.getString(2131952995)
                } else {
                    appContext.getString(2131952995) + " " + nickname
                }
            }

            MessageType.LOCATION -> {
                val preview = ImReplyQuoteCodec.formatLocationPreview(message.locationName, message.locationAddress)
                if (preview != "[位置]") return preview
                return appContext.getString(2131953001)
            }

            else -> return message.content
        }
        return appContext.getString(resId)
    }

    fun sendImages(uris: List<Uri>) {
        val id = uploadConversationId() ?: return
        // Duplicate URIs are sent once. The gate is replaced even when an earlier upload is still
        // running, and finishUpload clears only its own gate.
        val distinct = uris.distinct()
        if (distinct.isEmpty()) return
        val gate = CompletableDeferred<Unit>()
        uploadGate = gate
        viewModelScope.launch {
            try {
                uploadCoordinator.sendImages(imService, id, distinct)
            } finally {
                finishUpload(gate)
            }
        }
    }

    /** A recorded voice note shows at once as an outgoing message, is uploaded, then sent with its url. */
    fun sendVoice(path: String, durationMs: Long) {
        sendWithReply { id, reply ->
            val clientMsgId = imService.enqueueOutgoingVoice(id, path, durationMs, reply)
            // Failure marks the queued message as failed and returns false, so sendWithReply may
            // then show the service's pre-check refusal.
            when (val result = uploadCoordinator.doUpload(path, "voice", duration = durationMs, onProgress = null)) {
                is UploadResult.Success -> imService.completeOutgoingVoice(clientMsgId, result.url, durationMs)
                is UploadResult.Failure -> {
                    imService.markOutboundFailed(clientMsgId)
                    false
                }
            }
        }
    }

    /**
     * The first pass takes cached signed URLs, and the second signs only the private references
     * still missing. Each result is stored under both the raw reference and its object key, so
     * lookups by either find it.
     */
    suspend fun resolveSignedUrls(urls: List<String>): Map<String, String> = buildMap {
        for (raw in urls) {
            val url = raw.trim()
            if (url.isEmpty()) continue
            val cached = ossMediaResolver.resolveCachedUrl(url) ?: continue
            put(url, cached)
            val normalized = OssAccessHelper.objectKeyOf(url)
            if (normalized != url) {
                put(normalized, cached)
            }
        }
        val pending = urls
            .map { it.trim() }
            .filter { it.isNotEmpty() && OssAccessHelper.isPrivateRef(it) }
            .filter { get(it) == null && ossMediaResolver.resolveCachedUrl(it) == null }
            .distinct()
        for (url in pending) {
            val signed = ossMediaResolver.resolveUrl(url) ?: continue
            put(url, signed)
            val normalized = OssAccessHelper.objectKeyOf(url)
            if (normalized != url) {
                put(normalized, signed)
            }
        }
    }

    fun sendVideos(uris: List<Uri>) {
        val id = uploadConversationId() ?: return
        val distinct = uris.distinct()
        if (distinct.isEmpty()) return
        val gate = CompletableDeferred<Unit>()
        uploadGate = gate
        viewModelScope.launch {
            try {
                uploadCoordinator.sendVideos(imService, id, distinct)
            } finally {
                finishUpload(gate)
            }
        }
    }

    fun canForwardSelected(): Boolean {
        // True when at least one selected message is interactive; an empty selection gives false.
        return selectedMessages().any { ChatMessageActionRules.isInteractive(it) }
    }

    fun canRecallSelected(): Boolean {
        val context = recallContext()
        return selectedMessages().any { MessageRecallPolicy.canRecall(it, context) }
    }

    fun clearSelection() {
        _selection.value = MessageSelection()
    }

    /** Adds or removes the message from the selection; selecting one starts selection mode. */
    fun toggleSelection(message: ChatMessage) {
        // Messages without a key are ignored. Removing the last key leaves selection mode on with
        // an empty set until clearSelection.
        val key = selectionKeyOf(message) ?: return
        val keys = _selection.value.selectedKeys
        _selection.value = MessageSelection(true, if (key in keys) keys - key else keys + key)
    }

    /** Sends the typed text with the reply target and the members @-mentioned in it. */
    fun sendTextMessage(text: String) {
        // Mentions are copied and cleared before the send is attempted, so they are dropped even
        // when the send is refused.
        val mentions = mentionTargets.values.toList()
        mentionTargets.clear()
        sendWithReply { id, reply -> imService.sendText(id, text, reply, mentions) }
    }

    fun replyTo(message: ChatMessage) {
        // Only the server id, sender, preview and type are passed; thumbUrl and mediaUrl keep
        // ReplyTarget's defaults.
        _replyTarget.value = ReplyTarget(message.serverMsgId, message.senderName, previewText(message), message.type)
    }

    /** A recalled reply's kept quote, the reply target again when its text is edited again. */
    fun replyTo(quote: ChatReplyQuote) {
        _replyTarget.value = ReplyTarget(quote.serverMsgId, quote.senderName, quote.preview,
            MessageType.values().firstOrNull { it.name == quote.msgType } ?: MessageType.TEXT, quote.thumbUrl, quote.mediaUrl)
    }

    fun deleteMessage(message: ChatMessage) {
        // Deletes only the local copy, by local id.
        viewModelScope.launch { imService.deleteLocalMessage(message.id) }
    }

    fun revokeOne(message: ChatMessage) {
        viewModelScope.launch { revokeMessage(message) }
    }

    fun favorite(message: ChatMessage) {
        // A server id that is not numeric makes favoriting a no-op.
        val messageId = message.serverMsgId.trim().toLongOrNull() ?: return
        viewModelScope.launch { ResultToastJob(this@ChatDetailViewModel, messageId).run() }
    }

    fun deleteSelected() {
        // The selection is taken before clearing, so the deletion uses the messages chosen when
        // the call was made.
        val selected = selectedMessages()
        clearSelection()
        viewModelScope.launch { selected.forEach { imService.deleteLocalMessage(it.id) } }
    }

    fun revokeSelected() {
        val context = recallContext()
        // The policy filter here uses one context for all messages, and revokeMessage checks the
        // policy again for each one.
        val selected = selectedMessages().filter { MessageRecallPolicy.canRecall(it, context) }
        clearSelection()
        viewModelScope.launch { selected.forEach { revokeMessage(it) } }
    }

    fun resend(message: ChatMessage) {
        val id = currentConversationId()
        // The send result is not used; any status change comes through the message flow.
        if (id.isNotEmpty()) viewModelScope.launch { resendMessage(id, message) }
    }

    fun clearUnreadAnchor() {
        if (_unreadAnchor.value == null) return
        _unreadAnchor.value = null
    }

    /**
     * Unlike resendMessage, there is no fallback to content for blank URLs, share cards return
     * false, and values such as a zero duration or blank mime are passed as they are.
     */
    suspend fun sendMessageByType(conversationId: String, message: ChatMessage): Boolean = when (message.type) {
        MessageType.TEXT -> imService.sendText(conversationId, message.content)
        MessageType.EMOJI -> imService.sendEmoji(conversationId, message.content)
        MessageType.IMAGE -> imService.sendImage(conversationId, message.imageUrl, message.mediaWidth, message.mediaHeight)
        MessageType.VIDEO -> imService.sendVideo(conversationId, message.videoUrl, message.videoThumbnail, message.videoDurationMs)
        MessageType.VOICE -> imService.sendVoice(conversationId, message.voiceUrl, message.voiceDurationMs)
        MessageType.LOCATION -> imService.sendLocation(conversationId, message.latitude, message.longitude, message.locationName, message.locationAddress)
        MessageType.FILE -> imService.sendFile(conversationId, message.fileUrl, message.fileName, message.fileSize, message.fileMime)
        MessageType.CARD -> imService.sendCard(conversationId, message.cardUserId, message.cardNickname, message.cardAvatar)
        else -> false
    }

    fun clearReplyTarget() {
        // Resets suppression so that the next missing target shows its toast again.
        suppressReplyMissingToast = false
        _replyTarget.value = null
    }

    companion object {
        private const val TAG = "ChatDetailViewModel"
        /**
         * Messages observed on open; history is paged 20 at a time; backfill and jump loops run at
         * most 30 rounds; and the observe window never exceeds 2000.
         */
        private const val INITIAL_HISTORY_LIMIT = 100
        private const val HISTORY_PAGE_SIZE = 20
        private const val MAX_BACKFILL_PAGES = 30
        private const val MAX_HISTORY_LIMIT = 2000
        @JvmStatic fun readImageSize(vm: ChatDetailViewModel, path: String, uri: Uri?) = vm.readImageSize(path, uri)

        /**
         * Collects every media reference a message may show, plus the thumbnail and media of its
         * quote unless the quote is revoked. The result is trimmed, stripped of blanks and
         * de-duplicated in order of first appearance.
         */
        fun collectMediaUrls(messages: List<ChatMessage>): List<String> {
            return messages
                .flatMap { message ->
                    buildList<String> {
                        when (message.type) {
                            MessageType.IMAGE -> {
                                add(message.imageUrl.ifBlank { message.content })
                            }

                            MessageType.VIDEO -> {
                                add(message.videoUrl.ifBlank { message.content })
                                add(message.videoThumbnail)
                            }

                            MessageType.VOICE -> {
                                add(message.voiceUrl)
                            }

                            MessageType.FILE -> {
                                add(message.fileUrl.ifBlank { message.content })
                            }

                            MessageType.SHARE_CARD -> {
                                add(message.shareCard?.mediaUrl.orEmpty())
                            }

                            MessageType.CARD -> {
                                add(message.cardAvatar)
                            }

                            else -> Unit
                        }
                        message.replyQuote?.let { quote ->
                            if (!quote.revoked) {
                                add(quote.thumbUrl)
                                add(quote.mediaUrl)
                            }
                        }
                    }
                }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
        }

        fun JsonObject?.int(name: String): Int {
            // A null object or a missing key gives 0; unlike long, it does not check the value's
            // type first.
            return this?.get(name)?.asInt ?: 0
        }

        fun JsonObject?.long(name: String): Long {
            // Numbers are read directly and strings are parsed after trimming: "  42 " gives 42
            // and "abc" gives 0. Objects, arrays and JSON null give 0.
            val value = this?.get(name) ?: return 0L
            if (!value.isJsonPrimitive) return 0L
            val primitive = value.asJsonPrimitive
            return when {
                primitive.isNumber -> primitive.asLong
                else -> primitive.asString.trim().toLongOrNull() ?: 0L
            }
        }

        fun JsonObject?.string(name: String): String {
            // A null object or a missing key gives an empty string.
            return this?.get(name)?.asString ?: ""
        }

        fun isNotSystemOrSending(message: ChatMessage): Boolean {
            return message.type != MessageType.SYSTEM &&
                message.type != MessageType.NEW_MESSAGES_DIVIDER &&
                message.sendStatus != SendStatus.SENDING
        }

        fun messageKeyOf(message: ImMessageVO): String {
            // Prefers the client id, then the server id, then the local id, skipping blank ones.
            return message.clientMsgId.ifBlank { message.serverMsgId }.ifBlank { message.id }
        }

        fun selectionKeyOf(message: ChatMessage): String? {
            // Null when both the client id and the local id are blank, so such a message cannot be
            // selected.
            return message.clientMsgId.ifBlank { message.id }.takeIf { !it.isBlank() }
        }

        fun getSelfAvatar(): String {
            return CurrentUserHolder.getUserInfo()?.avatar?.trim() ?: ""
        }

        fun jsonField(json: String, key: String): String {
            if (json.isBlank()) return ""
            // Unparsable JSON, a non-object root or a missing key all give an empty string.
            return runCatching {
                val element = JsonParser.parseString(json)
                if (element.isJsonObject) {
                    element.asJsonObject.get(key)?.asString ?: ""
                } else {
                    ""
                }
            }.getOrDefault("")
        }

        /** Returns the trimmed [message] when it contains Han characters, otherwise [fallback]. */
        fun localizedError(message: String, fallback: String): String {
            val trimmed = message.trim()
            if (trimmed.isEmpty()) return fallback
            for (ch in trimmed) {
                if (Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN) {
                    return trimmed
                }
            }
            return fallback
        }
    }
}
