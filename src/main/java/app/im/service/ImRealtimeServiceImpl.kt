package app.im.service

import app.net.MessageSendPrecheck
import app.net.PrecheckDenied
import im.service.ImMessagePrecheckRepository
import android.content.Context
import app.util3.AuthSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.im.sync.ImSyncCoordinator
import com.ixrivel.core.network.ImWebSocketClient
import im.content.ImWsSessionGate
import im.content.MessageContentPaths
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.SocketState
import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImCallService
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.ImHistoryPage
import com.ixrivel.service.im.api.ImMessageNotificationEvent
import com.ixrivel.service.im.api.ImMessageVO
import com.ixrivel.service.im.api.ImPrivateSpaceInboundScopeResolverHolder
import com.ixrivel.service.im.api.ImSharePayload
import com.ixrivel.service.im.api.ImUploadProgress
import com.ixrivel.service.im.api.OutboundRetryResult
import com.ixrivel.service.im.api.OutgoingImageEnqueue
import com.ixrivel.service.im.api.OutgoingVideoEnqueue
import com.ixrivel.service.im.data.dao.ChatMessageDao
import com.ixrivel.service.im.data.dao.ConversationDao
import com.ixrivel.service.im.data.dao.ImSeqGapDao
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.data.mapper.ImMappers
import com.ixrivel.service.im.protocol.ImCallTrafficLogger
import com.ixrivel.service.im.protocol.ImCmd
import com.ixrivel.service.im.protocol.ImCmdMessageParser
import com.ixrivel.service.im.protocol.ImInboundEvent
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMentionTarget
import com.ixrivel.service.im.protocol.ImMessageExtraCodec
import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeMeta
import com.ixrivel.service.im.remote.api.ImConversationApi
import com.ixrivel.service.im.remote.dto.ImConversationItemDto
import com.ixrivel.service.im.remote.dto.toChatMessageEntity
import com.ixrivel.service.im.remote.dto.formatMillisToImDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * IM realtime service: owns the WebSocket session, the local message/conversation store and the
 * event streams the screens subscribe to. The continuations, jobs and extension functions in this
 * package are its pieces.
 */
class ImRealtimeServiceImpl(
    val context: Context,
    val chatMessageDao: ChatMessageDao,
    val conversationDao: ConversationDao,
    val imSeqGapDao: ImSeqGapDao,
) : IImRealtimeService {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val connection = ImWebSocketClient()
    @JvmField val client = connection
    val webSocket get() = connection
    val socket get() = connection
    val connected get() = connection.connectionState.value is SocketState.Connected
    @Volatile var started = false
    val heartbeatIntervalMs = 15_000L
    @Volatile var lastPongTime = 0L
    @Volatile var lastTokenRefreshTime = 0L
    private val api: ImConversationApi by lazy { RetrofitManager.create(ImConversationApi::class.java) }
    private val gson = Gson()

    override val inboundEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val messageNotificationEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val sessionKickedEvents = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    val conversationUpdates = MutableSharedFlow<ConversationUpdateEvent>(extraBufferCapacity = 64)
    override val uploadProgressEvents = MutableSharedFlow<ImUploadProgress>(extraBufferCapacity = 64)
    override val sendFailureEvents = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val wsSessionGate = ImWsSessionGate()
    private val sessionReady get() = wsSessionGate.sessionReady
    private val hiddenFromPublicMainList = MutableStateFlow<Set<String>>(emptySet())
    private val olderHistoryExhausted = ConcurrentHashMap.newKeySet<String>()
    val pendingSends = ConcurrentHashMap<String, kotlinx.coroutines.Job>()
    /** A sent message's ack wait (AckTimeoutTask), dropped by its ack; and the callers waiting on an ack. */
    val pendingAcks = ConcurrentHashMap<String, kotlinx.coroutines.Job>()
    val pendingRequests = ConcurrentHashMap<String, kotlinx.coroutines.CompletableDeferred<Unit>>()
    /** Messages are kept in the Room store. */
    val persistEnabled = true
    @Volatile private var lastPrecheckDenyMessage: String? = null
    @Volatile private var foregroundConversationKey: String? = null
    @Volatile var isAppForeground = false

    private val cmdParser = ImCmdMessageParser()
    private val sendPrecheck = MessageSendPrecheck(ImMessagePrecheckRepository())
    /** Receives every inbound event and picks out the call signalling; set where the call service is built. */
    @Volatile var callService: IImCallService? = null

    init {
        scope.launch { InboundMessageCollector(this@ImRealtimeServiceImpl).run() }
        // The cmd heartbeat runs while the socket is connected (the client leaves it to this service).
        scope.launch { connection.connectionState.collectLatest { if (it is SocketState.Connected) { lastPongTime = 0L; HeartbeatLoop(this@ImRealtimeServiceImpl).run() } } }
        // A reconnect that succeeds has the access token checked for renewal and both conversation lists fetched again.
        scope.launch {
            var reconnecting = false
            connection.connectionState.collect {
                if (it is SocketState.Connected && reconnecting) { runCatching { TokenRefreshOnReconnect().run() }; launch { reconnectDelayedSync() } }
                if (it is SocketState.Reconnecting || it is SocketState.Connected) reconnecting = it is SocketState.Reconnecting
            }
        }
    }

    /** One inbound WS frame, parsed once and handed to the call service and the inbound streams. */
    fun handleRawMessage(raw: String) {
        val event = cmdParser.parseInbound(raw)
        ImCallTrafficLogger.logInboundCallEvent(event, raw)
        callService?.onInboundCallEvent(event)
        if (event is ImInboundEvent.SessionKicked) sessionKickedEvents.tryEmit(event)
        if (event is ImInboundEvent.Pong) lastPongTime = event.ts
        if (event is ImInboundEvent.MessageAck) scope.launch { handleMessageAck(event) }
        if (event is ImInboundEvent.MessageSendFailed && event.clientMsgId.isNotEmpty()) scope.launch { MessageFailureMarker(this@ImRealtimeServiceImpl, event.clientMsgId).mark() }
        if (event is ImInboundEvent.MessageNew) scope.launch { handleMessageNew(event) }
        if (event is ImInboundEvent.OfflineMessages) scope.launch { event.messages.forEach { handleMessageNew(it) } }
        if (event is ImInboundEvent.ReceiptRead) scope.launch { handleReceiptRead(event) }
        if (event is ImInboundEvent.Revoke) scope.launch { handleRevoke(event) }
        if (event is ImInboundEvent.RevokeResp && event.success) scope.launch { chatMessageDao.markRevokedByKey(event.msgId.toString()) }
        if (event is ImInboundEvent.GroupProfileUpdated) scope.launch { handleGroupProfileUpdated(event) }
        inboundEvents.tryEmit(event)
    }

    /** The server took a sent message: the pending row gets its server id and seq and is SENT (and a chat with no row yet has the list fetched, as an inbound message does). */
    suspend fun handleMessageAck(event: ImInboundEvent.MessageAck?): Any? {
        val pending = chatMessageDao.getByClientMsgId(event?.clientMsgId ?: return null) ?: return null
        clearPendingSend(event.clientMsgId)
        return chatMessageDao.update(pending.copy(serverMsgId = event.serverMsgId, seq = event.seq, status = ImMsgStatus.SENT)).also {
            if (conversationDao.getById(pending.ownerUserId, pending.conversationId, pending.msgScope) == null) fetchConversations(pending.ownerUserId.toString())
        }
    }

    /** A message pushed over the socket: notified unless its conversation is open. */
    suspend fun handleMessageNew(event: ImInboundEvent.MessageNew?): Any? = event?.let {
        handleNewMessage(it, !isConversationForeground(it.conversationId, it.msgScope), false, false, isAppForeground)
    }

    /** An inbound message is stored once; its conversation's summary and unread move on (or its scope's list, public or private space, is fetched when it has no row yet, and a message it already holds is not counted again). */
    @JvmName("handleIncomingMessage")
    suspend fun handleNewMessage(event: ImInboundEvent.MessageNew?, showLocalNotification: Boolean, shouldSystemNotify: Boolean, isDoNotDisturb: Boolean, isAppInForeground: Boolean): Any? {
        val owner = ownerUserId()
        if (event == null || owner <= 0L || chatMessageDao.getByServerMsgId(event.serverMsgId) != null) return null
        val event = event.copy(msgScope = ImPrivateSpaceInboundScopeResolverHolder.resolve(event.conversationId, ImConversationIds.inferConversationType(event.conversationId), event.fromUserId, event.msgScope))
        val message = ImMappers.fromMessageNew(event, owner.toString(), owner)
        chatMessageDao.insert(message)
        val row = conversationDao.getById(owner, event.conversationId, event.msgScope)
        if (row == null) { if (event.msgScope == 1) fetchPrivateConversations(owner.toString()) else fetchConversations(owner.toString()) }
        // A message the fetched list already holds (its seq not above the row's lastSeq) is counted in its unread.
        else if (message.seq <= 0L || message.seq > row.lastSeq) applyNewMessage(message)
        // The notification coordinator reads (casts to) ImMessageNotificationEvent: titled and muted as the conversation is.
        if (showLocalNotification && !isDoNotDisturb) conversationDao.getById(owner, event.conversationId, event.msgScope).let { conv ->
            messageNotificationEvents.tryEmit(ImMessageNotificationEvent(event.conversationId, event.msgScope, ImConversationIds.inferConversationType(event.conversationId),
                ImMappers.conversationPreviewOf(message), event.fromUserId.toLongOrNull() ?: 0L, event.senderNick.orEmpty(),
                conv?.remark?.takeIf { it.isNotBlank() } ?: conv?.nickName.orEmpty(), conv?.isMuted == true, event.serverMsgId, event.seq, event.sendTime,
                event.senderAvatar.orEmpty(), with(ImMsgTypeCmdCodec) { event.msgType.toCmdCode() }))
        }
        return Unit
    }

    suspend fun applyNewMessage(message: ChatMessageEntity?): Any? {
        message ?: return null
        val unread = if (message.isSendByMe || isConversationForeground(message.conversationId, message.msgScope)) 0 else 1
        conversationDao.applyNewMessage(message.ownerUserId, message.conversationId, message.msgScope, ImMappers.conversationPreviewOf(message),
            lastMessageTime = formatMillisToImDateTime(message.sendTime), lastMessageType = with(ImMsgTypeCmdCodec) { message.msgType.toCmdCode() },
            seq = message.seq, incUnread = unread)
        return conversationUpdates.tryEmit(ConversationUpdateEvent(message.conversationId, msgScope = message.msgScope, unreadDelta = unread, lastSeq = message.seq))
    }

    /** The peer read up to readSeq: this user's messages up to it become READ. */
    suspend fun handleReceiptRead(event: ImInboundEvent.ReceiptRead?): Any? {
        event ?: return null
        for (msgScope in 0..1) chatMessageDao.markReadUntilSeq(ownerUserId(), event.conversationId, msgScope, event.readSeq)
        return Unit
    }

    /** A revoked message: its stored row becomes REVOKED and carries the notice meta the chat list reads. */
    suspend fun handleRevoke(event: ImInboundEvent.Revoke?): Any? {
        event ?: return null
        val noticeMeta = ImRevokeNoticeMeta(event.operatorId, event.operatorNickname, event.originalSenderId, event.originalSenderNickname, event.recallType, event.noticeTemplate, event.revokeTime)
        val dao = chatMessageDao
        val message = dao.getByServerMsgId(event.serverMsgId) ?: dao.getByClientMsgId(event.serverMsgId)
        if (dao.markRevokedWithMeta(event.serverMsgId, ImRevokeNoticeCodec.mergeIntoExtJson(message?.extJson.orEmpty(), noticeMeta)) > 0)
            conversationUpdates.tryEmit(ConversationUpdateEvent(event.conversationId, msgScope = message?.msgScope ?: 0))
        return Unit
    }

    /** A group's new name or avatar lands on its conversation row (none is created for it). */
    suspend fun handleGroupProfileUpdated(event: ImInboundEvent.GroupProfileUpdated?): Any? =
        event?.let { upsertGroupConversation(it.groupId, it.groupName.orEmpty(), it.groupAvatar, it.msgScope, false) }

    fun ownerUserId(): Long = AuthSession.getUserId()

    fun reportProgress(percent: Int, clientMsgId: String) {
        uploadProgressEvents.tryEmit(ImUploadProgress(clientMsgId, percent))
    }

    private fun key(conversationId: String, msgScope: Int) = "$msgScope:${conversationId.trim()}"

    private inline fun <T> attempt(block: () -> T): Result<T> = runCatching(block)

    override fun connect() {
        started = true
        connection.connect()
    }

    /** At start the socket is brought back for whoever is signed in; nothing is fetched here. */
    fun restoreConnection() {
        if (ownerUserId() > 0L) connect()
    }

    suspend fun startSession() = activateLoggedInUser(ownerUserId())

    /** Both conversation lists (public and private space) fetched again. */
    suspend fun resyncAll() {
        val owner = ownerUserId().toString()
        fetchConversations(owner).getOrThrow()
        fetchPrivateConversations(owner).getOrThrow()
    }

    override fun disconnect() {
        started = false
        connection.disconnect()
    }

    override val connectionState: StateFlow<SocketState> get() = connection.connectionState

    override fun observeConversations(): Flow<List<ConversationVO>> =
        conversationDao.observeByOwner(ownerUserId()).map { list -> list.map(ImMappers::toVO) }

    @Suppress("UNCHECKED_CAST")
    override fun observeConversations(msgScope: Int): Flow<List<ConversationVO>> =
        flow<Any?> { scopedTimeFlowCollector(this, ownerUserId(), msgScope) } as Flow<List<ConversationVO>>

    @Suppress("UNCHECKED_CAST")
    override fun observeMessages(conversationId: String, msgScope: Int, recentLimit: Int): Flow<List<ImMessageVO>> =
        flow<Any?> { recentMessageObserver(this, ownerUserId(), conversationId, recentLimit, msgScope) } as Flow<List<ImMessageVO>>

    @Suppress("UNCHECKED_CAST")
    override fun observeMessagesFromMinSeq(conversationId: String, msgScope: Int, minSeq: Long, limit: Int): Flow<List<ImMessageVO>> =
        flow<Any?> { minSeqMessageObserver(this, ownerUserId(), conversationId, minSeq, limit, msgScope) } as Flow<List<ImMessageVO>>

    /** The owner whose rows an observer reads: the given user, else whoever is signed in (0: nobody). */
    fun resolveConversationId(platformUid: Long): Long = if (platformUid > 0L) platformUid else ownerUserId()

    val userSession = ImUserSession()
    val session get() = userSession
    val authState get() = userSession
    val tokenStore get() = userSession
    val events get() = conversationUpdates
    val updateEvents get() = conversationUpdates

    val eventBus = ConversationEventBus(conversationUpdates)

    val syncCoordinator by lazy { ImSyncCoordinator(conversationDao, chatMessageDao, api, imSeqGapDao) }

    fun syncCoordinator() = syncCoordinator

    override suspend fun refreshGroupConversationSenderPreview(conversationId: String, msgScope: Int, senderNickHint: String?, senderNickByUserId: Map<String, String>): Boolean =
        ConversationRefresh(conversationId, this, msgScope, senderNickHint, senderNickByUserId).refresh()

    override suspend fun prepareConversationForChat(conversationId: String, msgScope: Int, preferredUnreadCount: Int) {
        olderHistoryExhausted.remove(key(conversationId, msgScope))
        markConversationForeground(conversationId, msgScope)
    }

    override suspend fun syncMissingMessages(conversationId: String, lastSeq: Long, msgScope: Int): Result<Unit> =
        loadOlderConversationHistory(conversationId, msgScope).map { }

    override fun rewindConversationHistoryOlderPaging(conversationId: String, msgScope: Int) {
        olderHistoryExhausted.remove(key(conversationId, msgScope))
    }

    override fun scheduleRefreshConversationSummary(conversationId: String, msgScope: Int) {
        conversationUpdates.tryEmit(ConversationUpdateEvent(conversationId, msgScope = msgScope))
    }

    override fun onUserLoggedIn(userId: Long) {
        scope.launch { SafeSessionRunner(this@ImRealtimeServiceImpl).run() }
        // SyncConversationsLauncher starts for the user: the public conversations pulled again, the connection restored.
        scope.launch(block = SyncConversationsLauncher(this, userId.toString(), null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onUserLoggedOut() {
        sessionReady.value = false
        connection.disconnect()
    }

    override suspend fun activateLoggedInUser(userId: Long) {
        if (userId <= 0L) return
        // The login's account-change check compares with the id stored here by the previous activation.
        app.location2.AppHelper.prefs.edit().putLong("last_logged_in_user_id", userId).apply()
        connection.connect()
        sessionReady.value = true
    }

    override suspend fun clearLocalDataForUser(userId: Long) {
        chatMessageDao.deleteByOwner(userId)
        conversationDao.deleteByOwner(userId)
    }

    override suspend fun fetchConversations(userId: String): Result<Unit> = syncCoordinator.fetchConversations(userId)

    fun imSyncCoordinator() = syncCoordinator

    /** Brings the socket back when the session is on and it is down. */
    fun reconnectIfNeeded() = onNetworkAvailable()

    override suspend fun fetchPrivateConversations(userId: String): Result<Unit> = syncCoordinator.fetchPrivateConversations(userId)

    /** One conversation brought up to date and its stale summary dropped (ConversationStateRefresher). */
    @JvmName("refreshConversation") suspend fun refreshConversation(conversationId: String) = ConversationStateRefresher(this, conversationId)()

    /** The conversation's newest page of records from the server goes into the store (rows already there stay). */
    suspend fun syncConversation(conversationId: String, msgScope: Int) {
        storeRecordsPage(ownerUserId(), conversationId, msgScope)
    }

    /** One page of the conversation's server records goes into the store; gives how many came and how many rows were new. */
    private suspend fun storeRecordsPage(owner: Long, conversationId: String, msgScope: Int, pageSize: Int = 10, cursorSendTime: Long? = null): Pair<Int, Int> {
        val page = api.fetchConversationRecords(owner, conversationId, pageSize = pageSize, cursorSendTime = cursorSendTime)
        check(page.isSuccess) { page.msg.orEmpty() }
        val records = page.data.records.orEmpty()
        val rows = records.mapNotNull { it.toChatMessageEntity(owner, conversationId, msgScope, owner.toString()) }
        return records.size to chatMessageDao.insertAll(rows).count { it > 0L }
    }

    override suspend fun restorePublicConversationAfterPrivateLabelRemoved(conversationId: String): Result<Unit> = attempt {
        revealOnPublicMainList(listOf(conversationId))
    }

    override suspend fun seedConversationPeerProfile(conversationId: String, msgScope: Int, nickName: String?, avatar: String?) {
        val conversation = conversationDao.getById(ownerUserId(), conversationId, msgScope) ?: return
        conversationDao.updatePeerProfile(ownerUserId(), conversationId, msgScope, nickName ?: conversation.nickName.orEmpty(), avatar ?: conversation.avatar.orEmpty())
    }

    override suspend fun syncPeerProfileToConversations(peerUserId: Long, nickName: String?, avatar: String?) =
        resolveP2pConversation(peerUserId, this, nickName, avatar)

    /** The peer's name and avatar land on this user's single chat with them in one scope. */
    suspend fun resolveP2p(userId: Long, conversationId: String, msgScope: Int, nickName: String?, avatar: String?) =
        seedConversationPeerProfile(conversationId, msgScope, nickName, avatar)

    override suspend fun updateConversationListProfileLocal(conversationId: String, nickName: String?, avatar: String?, msgScope: Int): Result<Unit> =
        updateConversationProfile(this, conversationId, msgScope, nickName, avatar)

    override suspend fun deleteLocalMessage(messageId: String): Result<Unit> = attempt { chatMessageDao.deleteById(messageId) }

    override suspend fun sendText(conversationId: String, text: String, replyTo: JsonObject?, mentions: List<ImMentionTarget>): Boolean =
        send(conversationId, ImMsgType.TEXT, JsonObject().apply {
            addProperty("text", text)
            if (mentions.isNotEmpty()) add("mentions", gson.toJsonTree(mentions))
        }, replyTo)

    override suspend fun sendText(conversationId: String, text: String, replyTo: JsonObject?): Boolean = sendText(conversationId, text, replyTo, emptyList())

    override suspend fun sendText(conversationId: String, text: String): Boolean = sendText(conversationId, text, null)

    override suspend fun copyLocalConversationMessages(conversationId: String, fromMsgScope: Int, toMsgScope: Int): Result<Unit> =
        messageCopy(this, fromMsgScope, conversationId, toMsgScope).map { }

    override suspend fun enrichReplyQuoteContentJsons(contentJsons: Collection<String>): List<String> =
        QuoteMessageResolver.resolve(this, contentJsons)

    override suspend fun sendImage(conversationId: String, url: String, width: Int?, height: Int?, replyTo: JsonObject?): Boolean =
        send(conversationId, ImMsgType.IMAGE, JsonObject().apply {
            addProperty("url", url); addProperty("width", width); addProperty("height", height)
        }, replyTo)

    override suspend fun sendVideo(conversationId: String, url: String, coverUrl: String, durationMs: Long?, replyTo: JsonObject?): Boolean =
        send(conversationId, ImMsgType.VIDEO, JsonObject().apply {
            addProperty("url", url); addProperty("coverUrl", coverUrl); addProperty("durationMs", durationMs)
        }, replyTo)

    override suspend fun sendEmoji(conversationId: String, emoji: String, replyTo: JsonObject?): Boolean =
        send(conversationId, ImMsgType.EMOJI, JsonObject().apply { addProperty("emoji", emoji) }, replyTo)

    override suspend fun sendVoice(conversationId: String, url: String, durationMs: Long, replyTo: JsonObject?): Boolean =
        send(conversationId, ImMsgType.VOICE, JsonObject().apply { addProperty("url", url); addProperty("durationMs", durationMs) }, replyTo)

    override suspend fun sendLocation(conversationId: String, lat: Double, lng: Double, name: String, address: String, replyTo: JsonObject?): Boolean =
        send(conversationId, ImMsgType.LOCATION, JsonObject().apply {
            addProperty("lat", lat); addProperty("lng", lng); addProperty("name", name); addProperty("address", address)
        }, replyTo)

    override suspend fun sendCard(conversationId: String, userId: Long, nickname: String, avatar: String): Boolean =
        send(conversationId, ImMsgType.CARD, JsonObject().apply {
            addProperty("userId", userId); addProperty("nickname", nickname); addProperty("avatar", avatar)
        }, null)

    override suspend fun sendTransfer(conversationId: String, transferId: String, remark: String): Boolean =
        send(conversationId, ImMsgType.TRANSFER, JsonObject().apply { addProperty("transferId", transferId); addProperty("remark", remark) }, null)

    override suspend fun sendRedPacket(conversationId: String, packetId: String, title: String): Boolean =
        send(conversationId, ImMsgType.RED_PACKET, JsonObject().apply { addProperty("packetId", packetId); addProperty("title", title) }, null)

    override suspend fun sendShareMessage(conversationId: String, payload: ImSharePayload): Boolean {
        val type = when (payload) {
            is ImSharePayload.Product -> ImMsgType.SHARE_PRODUCT
            is ImSharePayload.Feed -> ImMsgType.SHARE_FEED
            is ImSharePayload.Group -> ImMsgType.SHARE_GROUP
            is ImSharePayload.SecurityGuard -> ImMsgType.SHARE_SECURITY_GUARD
        }
        return send(conversationId, type, gson.toJsonTree(payload).asJsonObject, null)
    }

    override suspend fun sendFile(conversationId: String, url: String, name: String, size: Long, mime: String, replyTo: JsonObject?): Boolean =
        send(conversationId, ImMsgType.FILE, fileContent(url, name, size, mime), replyTo)

    private fun fileContent(url: String, name: String, size: Long, mime: String) = JsonObject().apply {
        addProperty("url", url); addProperty("name", name); addProperty("size", size); addProperty("mime", mime)
    }

    override fun getMessageNotificationEvents(): SharedFlow<*> = messageNotificationEvents.asSharedFlow()
    override fun getSessionKickedEvents(): SharedFlow<*> = sessionKickedEvents.asSharedFlow()
    override fun getConversationUpdates(): SharedFlow<*> = conversationUpdates.asSharedFlow()

    override fun consumeLastPrecheckDenyMessage(): String? = lastPrecheckDenyMessage.also { lastPrecheckDenyMessage = null }

    /** Stores the message as SENDING and writes it to the socket; a refused write marks it FAILED. */
    private suspend fun send(conversationId: String, type: ImMsgType, content: JsonObject, replyTo: JsonObject?): Boolean {
        val clientMsgId = insertOutgoing(conversationId, type, content, replyTo)
        // The server's pre-check (a blocked peer, the non-friend limit, not in the group) refuses before the socket.
        val check = sendPrecheck.checkAllowed(conversationId, type)
        if (check is PrecheckDenied) {
            lastPrecheckDenyMessage = check.errorMessage
            markOutboundFailed(clientMsgId)
            return false
        }
        return transmit(chatMessageDao.getByClientMsgId(clientMsgId) ?: return false)
    }

    private suspend fun insertOutgoing(conversationId: String, type: ImMsgType, content: JsonObject, replyTo: JsonObject?, status: ImMsgStatus = ImMsgStatus.SENDING): String {
        if (replyTo != null) content.add("replyTo", replyTo)
        val clientMsgId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        val owner = ownerUserId()
        chatMessageDao.insert(ChatMessageEntity(
            id = clientMsgId, ownerUserId = owner, conversationId = conversationId.trim(), clientMsgId = clientMsgId,
            serverMsgId = null, seq = 0L, fromUserId = owner.toString(), msgType = type, contentJson = content.toString(),
            sendTime = now, serverTime = now, status = status, isSendByMe = true,
            // Sent from the private space's chat (the open conversation in scope 1): filed and sent under that scope.
            msgScope = if (foregroundConversationKey == key(conversationId, 1)) 1 else 0,
        ))
        return clientMsgId
    }

    private suspend fun transmit(message: ChatMessageEntity): Boolean {
        val frame = JsonObject().apply {
            addProperty("cmd", if (ImConversationIds.isGroup(message.conversationId)) ImCmd.GROUP_CHAT_REQ else ImCmd.SINGLE_CHAT_REQ)
            add("data", JsonObject().apply {
                addProperty("conversationId", message.conversationId)
                addProperty("clientMsgId", message.clientMsgId)
                // The wire form ImCmdMessageParser reads back: the peer or group, the type's code, the content as text.
                if (ImConversationIds.isGroup(message.conversationId)) addProperty("groupId", ImConversationIds.resolveGroupId(message.conversationId))
                else addProperty("toUserId", ImConversationIds.resolvePeerUserId(message.conversationId, message.fromUserId))
                addProperty("msgType", with(ImMsgTypeCmdCodec) { message.msgType.toCmdCode() })
                addProperty("content", ImMsgTypeCmdCodec.contentString(message.msgType, message.contentJson))
                // A reply's quote and the @-mentions travel in the extra that the parser merges back.
                ImMessageExtraCodec.buildWireExtraFromContentJson(message.contentJson)?.let { add("extra", it) }
                if (message.msgScope != 0) addProperty("msgScope", message.msgScope)
            })
        }
        val sent = connection.sendRaw(frame.toString())
        if (!sent) markOutboundFailed(message.clientMsgId)
        else pendingAcks[message.clientMsgId] = scope.launch { AckTimeoutTask(this@ImRealtimeServiceImpl, message.clientMsgId).run() }
        return sent
    }

    private suspend fun complete(clientMsgId: String, content: JsonObject): Boolean {
        if (!updateContent(clientMsgId) { content.entrySet().forEach { (k, v) -> if (!v.isJsonNull) add(k, v) } }) return false
        chatMessageDao.updateStatusByClientMsgId(clientMsgId, ImMsgStatus.SENDING)
        return transmit(chatMessageDao.getByClientMsgId(clientMsgId) ?: return false)
    }

    private suspend fun updateContent(clientMsgId: String, edit: JsonObject.() -> Unit): Boolean {
        val message = chatMessageDao.getByClientMsgId(clientMsgId) ?: return false
        val content = runCatching { JsonParser.parseString(message.contentJson).asJsonObject }.getOrDefault(JsonObject())
        chatMessageDao.updateContentJsonByClientMsgId(clientMsgId, content.apply(edit).toString())
        return true
    }

    override suspend fun enqueueOutgoingImage(conversationId: String, localPath: String, width: Int?, height: Int?, thumbLocalPath: String?, replyTo: JsonObject?): String =
        insertOutgoing(conversationId, ImMsgType.IMAGE, JsonObject().apply {
            addProperty("localPath", localPath); width?.let { addProperty("width", it) }; height?.let { addProperty("height", it) }; thumbLocalPath?.let { addProperty("thumbLocalPath", it) }
        }, replyTo)

    override suspend fun updateOutgoingImageLocalPreview(clientMsgId: String, width: Int, height: Int): Boolean =
        updateContent(clientMsgId) { addProperty("width", width); addProperty("height", height) }

    override suspend fun enqueueOutgoingImages(conversationId: String, images: List<OutgoingImageEnqueue>, replyTo: JsonObject?): List<String> =
        images.map { enqueueOutgoingImage(conversationId, it.localPath, it.width, it.height, it.thumbLocalPath, replyTo) }

    override suspend fun enqueueOutgoingVideo(conversationId: String, localPath: String, coverUrl: String, durationMs: Long?, coverLocalPath: String?, width: Int?, height: Int?, replyTo: JsonObject?): String =
        insertOutgoing(conversationId, ImMsgType.VIDEO, JsonObject().apply {
            addProperty("localPath", localPath); addProperty("coverUrl", coverUrl); durationMs?.let { addProperty("durationMs", it) }
            coverLocalPath?.let { addProperty("coverLocalPath", it) }; width?.let { addProperty("width", it) }; height?.let { addProperty("height", it) }
        }, replyTo)

    override suspend fun updateOutgoingVideoLocalPreview(clientMsgId: String, coverLocalPath: String, durationMs: Long?, width: Int?, height: Int?, thumbLocalPath: String?): Boolean =
        updateContent(clientMsgId) {
            addProperty("coverLocalPath", coverLocalPath); durationMs?.let { addProperty("durationMs", it) }
            width?.let { addProperty("width", it) }; height?.let { addProperty("height", it) }; thumbLocalPath?.let { addProperty("thumbLocalPath", it) }
        }

    override suspend fun enqueueOutgoingVideos(conversationId: String, videos: List<OutgoingVideoEnqueue>, replyTo: JsonObject?): List<String> =
        videos.map { enqueueOutgoingVideo(conversationId, it.localPath, "", it.durationMs, null, it.width, it.height, replyTo) }

    override suspend fun enqueueOutgoingVoice(conversationId: String, localPath: String, durationMs: Long, replyTo: JsonObject?): String =
        insertOutgoing(conversationId, ImMsgType.VOICE, JsonObject().apply { addProperty("localPath", localPath); addProperty("durationMs", durationMs) }, replyTo)

    override suspend fun enqueueOutgoingFile(conversationId: String, localPath: String, name: String, size: Long, mime: String, replyTo: JsonObject?): String =
        insertOutgoing(conversationId, ImMsgType.FILE, fileContent("", name, size, mime).apply { addProperty("localPath", localPath) }, replyTo)

    override suspend fun completeOutgoingImage(clientMsgId: String, remoteUrl: String, width: Int?, height: Int?): Boolean =
        complete(clientMsgId, JsonObject().apply { addProperty("url", remoteUrl); addProperty("width", width); addProperty("height", height) })

    override suspend fun completeOutgoingVideo(clientMsgId: String, remoteUrl: String, coverUrl: String, durationMs: Long?): Boolean =
        complete(clientMsgId, JsonObject().apply { addProperty("url", remoteUrl); addProperty("coverUrl", coverUrl); addProperty("durationMs", durationMs) })

    override suspend fun completeOutgoingVoice(clientMsgId: String, remoteUrl: String, durationMs: Long): Boolean =
        complete(clientMsgId, JsonObject().apply { addProperty("url", remoteUrl); addProperty("durationMs", durationMs) })

    override suspend fun completeOutgoingFile(clientMsgId: String, remoteUrl: String, name: String, size: Long, mime: String): Boolean =
        complete(clientMsgId, fileContent(remoteUrl, name, size, mime))

    suspend fun markSendFailed(clientMsgId: String, reason: String) = markOutboundFailed(clientMsgId)

    /** Drops a message's ack wait, and releases whoever waits on its ack. */
    fun clearPendingSend(clientMsgId: String) {
        pendingAcks.remove(clientMsgId)?.cancel()
        pendingRequests.remove(clientMsgId)?.complete(Unit)
    }

    override suspend fun markOutboundFailed(clientMsgId: String) {
        chatMessageDao.updateStatusByClientMsgId(clientMsgId, ImMsgStatus.FAILED)
        sendFailureEvents.tryEmit(clientMsgId)
    }

    override suspend fun getMessageByClientMsgId(clientMsgId: String): ImMessageVO? =
        chatMessageDao.getByClientMsgId(clientMsgId)?.let(ImMappers::toVO)

    override suspend fun countMessagesAfterSeq(conversationId: String, msgScope: Int, afterSeq: Long): Int =
        MessagesAfterSeqCounter(this, conversationId, msgScope, afterSeq)()

    override suspend fun hasMessagesAfterSeq(conversationId: String, msgScope: Int, afterSeq: Long): Boolean =
        AfterSeqMessageCheck(msgScope, afterSeq, this, conversationId).check()

    override suspend fun hasMessageAtOrBeforeSeq(conversationId: String, msgScope: Int, seq: Long): Boolean =
        hasMessageAtOrBeforeSeq(conversationId, seq, msgScope)

    override suspend fun hasMessageAtSeqExact(conversationId: String, msgScope: Int, seq: Long): Boolean =
        ExactSeqMessageCheck(msgScope, seq, this, conversationId).check()

    override suspend fun countConversationMessages(conversationId: String, msgScope: Int): Int =
        ConversationMessageCounter(this, conversationId, msgScope)()

    override suspend fun resolveUnreadJumpMinSeq(conversationId: String, msgScope: Int, lastReadSeq: Long, beforeCount: Int): Long =
        resolveOlderWindowMinSeq(conversationId, msgScope, lastReadSeq + 1, beforeCount)

    override suspend fun resolveOlderWindowMinSeq(conversationId: String, msgScope: Int, beforeSeq: Long, pageSize: Int): Long =
        FindOldestSeqJob(this, conversationId, msgScope, beforeSeq, pageSize).run() ?: beforeSeq

    override suspend fun resolveRecentObserveLimitForMessage(conversationId: String, msgScope: Int, messageKey: String): Int =
        messageWindowSize(this, conversationId, messageKey, msgScope) ?: 0

    override suspend fun updateDraft(conversationId: String, draft: String, msgScope: Int): Result<Unit> =
        UpdateDraftJob(this, conversationId, msgScope, draft).run()

    override suspend fun getDraft(conversationId: String, msgScope: Int): String = loadDraft(conversationId, msgScope)

    override suspend fun pinConversation(conversationId: String, pinned: Boolean, msgScope: Int): Result<Unit> =
        fetchMessagesPage(conversationId, pinned, msgScope)

    override suspend fun setConversationPinnedLocal(conversationId: String, pinned: Boolean, msgScope: Int): Result<Unit> = attempt {
        conversationDao.updatePinned(ownerUserId(), conversationId, msgScope, pinned)
    }

    override suspend fun updateConversationRemark(conversationId: String, remark: String, msgScope: Int): Result<Unit> =
        updateConversationRemark(this, conversationId, msgScope, remark)

    override suspend fun clearConversationMessages(conversationId: String, msgScope: Int): Result<Unit> =
        setConversationScope(msgScope, this, conversationId)

    override suspend fun clearConversationUnread(conversationId: String, msgScope: Int): Result<Unit> =
        markConversationRead(conversationId, this, msgScope)

    override suspend fun clearConversationUnreadLocally(conversationId: String, msgScope: Int): Result<Unit> =
        markConversationReadInternal(conversationId, msgScope)

    override suspend fun deleteConversation(conversationId: String, msgScope: Int): Result<Unit> = attempt {
        val response = api.deleteConversation(ownerUserId(), conversationId)
        check(response.isSuccess) { response.msg.orEmpty() }
        removeLocalConversation(conversationId, msgScope).getOrThrow()
    }

    override fun onNetworkAvailable() {
        if (sessionReady.value && connection.connectionState.value !is SocketState.Connected) connection.reconnectNow()
    }

    override suspend fun markConversationUserLeftGroup(conversationId: String, groupDisplayName: String?, msgScope: Int, groupDissolved: Boolean, groupId: Long, groupRemark: String?, groupAvatar: String?, userGroupStatus: Int): Result<Unit> = attempt {
        val conversation = conversationDao.getById(ownerUserId(), conversationId, msgScope) ?: return@attempt
        conversationDao.update(conversation.copy(userGroupStatus = userGroupStatus, nickName = groupDisplayName ?: conversation.nickName, remark = groupRemark ?: conversation.remark, avatar = groupAvatar ?: conversation.avatar))
        conversationUpdates.tryEmit(ConversationUpdateEvent(conversationId, msgScope = msgScope))
    }

    override suspend fun markConversationUserRejoinedGroup(conversationId: String, groupDisplayName: String?, msgScope: Int, groupId: Long, groupRemark: String?, groupAvatar: String?): Result<Unit> =
        markConversationUserLeftGroup(conversationId, groupDisplayName, msgScope, false, groupId, groupRemark, groupAvatar, 0)

    override suspend fun removeLocalConversation(conversationId: String, msgScope: Int, removeMessages: Boolean): Result<Unit> =
        app.im.service.deleteConversation(this, msgScope, conversationId, removeMessages)

    override suspend fun revokeMessage(conversationId: String, messageId: String, msgScope: Int): Result<Unit> = attempt {
        val frame = JsonObject().apply {
            addProperty("cmd", ImCmd.MESSAGE_REVOKE_REQ)
            add("data", JsonObject().apply { addProperty("conversationId", conversationId); addProperty("msgId", messageId) })
        }
        check(connection.sendRaw(frame.toString())) { "not connected" }
    }

    override suspend fun muteConversation(conversationId: String, muted: Boolean, msgScope: Int): Result<Unit> =
        remoteMessageLoader(conversationId, muted, msgScope)

    override fun onAppForeground() {
        isAppForeground = true
        onNetworkAvailable()
    }

    override fun onAppBackground() {
        isAppForeground = false
    }

    override fun isSessionReady(): StateFlow<Boolean> = sessionReady.asStateFlow()

    override fun isConversationForeground(conversationId: String, msgScope: Int): Boolean =
        isAppForeground && foregroundConversationKey == key(conversationId, msgScope)

    override suspend fun loadOlderConversationHistory(conversationId: String, msgScope: Int, pageSize: Int): Result<ImHistoryPage> = attempt {
        val owner = ownerUserId()
        val oldest = chatMessageDao.getOldestSyncedMessage(owner, conversationId, msgScope)
        val (fetched, inserted) = storeRecordsPage(owner, conversationId, msgScope, pageSize, oldest?.sendTime)
        if (fetched < pageSize) olderHistoryExhausted.add(key(conversationId, msgScope))
        ImHistoryPage(inserted, fetched >= pageSize)
    }

    override fun hasMoreOlderConversationHistory(conversationId: String, msgScope: Int): Boolean =
        key(conversationId, msgScope) !in olderHistoryExhausted

    override suspend fun ingestPushMessage(payloadJson: String): Boolean = parseInboundMessage(this, payloadJson)

    override fun markConversationForeground(conversationId: String, msgScope: Int) {
        foregroundConversationKey = key(conversationId, msgScope)
    }

    fun markConversationOpened(conversationType: Int, conversationId: String) = markConversationForeground(conversationId, conversationType)

    override fun clearActiveConversation() {
        foregroundConversationKey = null
    }

    override fun cancelSend(clientMsgId: String) {
        pendingSends.remove(clientMsgId)?.cancel()
        scope.launch { markOutboundFailed(clientMsgId) }
    }

    override fun retrySend(clientMsgId: String) {
        scope.launch { FailedMessageResender(this@ImRealtimeServiceImpl, clientMsgId)() }
    }

    /** A message whose ack is awaited is still on its way: a retry leaves it alone. */
    fun shouldSkip(message: ChatMessageEntity): Boolean = pendingAcks.containsKey(message.clientMsgId)

    /** Stops an earlier attempt of this message (its send and its ack wait) before it is sent again. */
    fun cancelPendingSend(clientMsgId: String) {
        pendingSends.remove(clientMsgId)?.cancel()
        pendingAcks.remove(clientMsgId)?.cancel()
    }

    /** A message set back to SENDING: its conversation's row is refreshed and the message goes out again. */
    suspend fun refreshConversationCache(conversationId: String, clientMsgId: String) {
        val message = chatMessageDao.getByClientMsgId(clientMsgId) ?: return
        conversationUpdates.tryEmit(ConversationUpdateEvent(conversationId, msgScope = message.msgScope))
        pendingSends[clientMsgId] = scope.launch { transmit(message) }
    }

    override suspend fun resolveLocalHiddenMessageIds(messageIds: Collection<String>): Set<String> =
        collectHiddenMessageIds(messageIds, this)

    override suspend fun resolveLocalRevokedMessageIds(messageIds: Collection<String>): Set<String> =
        collectRevokedMessageIds(messageIds, this)

    override fun markConversationRead(conversationId: String, readSeq: Long, msgScope: Int) {
        scope.launch {
            MarkConversationReadJob2(this@ImRealtimeServiceImpl, msgScope, conversationId, readSeq).run()
            chatMessageDao.markReadUntilSeq(ownerUserId(), conversationId, msgScope, readSeq)
        }
    }

    override suspend fun upsertConversationSummaries(items: List<ImConversationItemDto>, msgScope: Int, hideFromPublicMainList: Boolean): Result<Unit> = attempt {
        val ids = syncCoordinator.upsertConversations(ownerUserId(), items, msgScope)
        if (hideFromPublicMainList) hideFromPublicMainList(ids)
    }

    override suspend fun upsertGroupConversation(groupId: Long, groupName: String, groupAvatar: String?, msgScope: Int, createIfMissing: Boolean): Result<Unit> =
        GroupConversationUpserter(this, groupId, groupName, groupAvatar, msgScope, createIfMissing)()

    override suspend fun snapshotConversationDisplayBeforeFriendRemoved(conversationId: String, msgScope: Int, friendRemark: String?, friendNickname: String?, friendAvatar: String?): Result<Unit> = attempt {
        val conversation = conversationDao.getById(ownerUserId(), conversationId, msgScope) ?: return@attempt
        conversationDao.update(conversation.copy(
            remark = friendRemark ?: conversation.remark,
            nickName = friendNickname ?: conversation.nickName,
            avatar = friendAvatar ?: conversation.avatar,
        ))
    }

    override suspend fun importConversationItems(userId: String, msgScope: Int, items: List<ImConversationItemDto>): Result<Unit> =
        upsertConversationSummaries(items, msgScope)

    override fun revealOnPublicMainList(conversationIds: Collection<String>) {
        hiddenFromPublicMainList.value = hiddenFromPublicMainList.value - conversationIds.toSet()
    }

    override fun hideFromPublicMainList(conversationIds: Collection<String>) {
        hiddenFromPublicMainList.value = hiddenFromPublicMainList.value + conversationIds
    }

    override fun observeHiddenFromPublicMainList(): StateFlow<Set<String>> = hiddenFromPublicMainList.asStateFlow()

    override suspend fun retryOutbound(clientMsgId: String): OutboundRetryResult = OutboundMessageRetrier(this, clientMsgId)()

    companion object {
        /** A media message with no uploaded (remote) url yet: what it sends is its local file. */
        @JvmStatic fun requiresLocalFile(msgType: ImMsgType, contentJson: String): Boolean {
            if (msgType != ImMsgType.IMAGE && msgType != ImMsgType.VIDEO && msgType != ImMsgType.VOICE && msgType != ImMsgType.FILE) return false
            val url = runCatching { JsonParser.parseString(contentJson).asJsonObject["url"]?.asString }.getOrNull()
            return url.isNullOrBlank() || MessageContentPaths.isLocalUrl(url)
        }
    }

    // Java's names for the Result-returning overrides (the continuations of this package resume them).
    @JvmName("clearConversationMessages_0E7RQCE") suspend fun clearConversationMessagesJ(conversationId: String, msgScope: Int) = clearConversationMessages(conversationId, msgScope)
    @JvmName("clearConversationUnread_0E7RQCE") suspend fun clearConversationUnreadJ(conversationId: String, msgScope: Int) = clearConversationUnread(conversationId, msgScope)
    @JvmName("clearConversationUnreadLocally_0E7RQCE") suspend fun clearConversationUnreadLocallyJ(conversationId: String, msgScope: Int) = clearConversationUnreadLocally(conversationId, msgScope)
    @JvmName("fetchConversations_gIAlu_s") suspend fun fetchConversationsJ(userId: String) = fetchConversations(userId)
    @JvmName("fetchPrivateConversations_gIAlu_s") suspend fun fetchPrivateConversationsJ(userId: String) = fetchPrivateConversations(userId)
    @JvmName("importConversationItems_BWLJW6A") suspend fun importConversationItemsJ(userId: String, msgScope: Int, items: List<ImConversationItemDto>) = importConversationItems(userId, msgScope, items)
    @JvmName("loadOlderConversationHistory_BWLJW6A") suspend fun loadOlderConversationHistoryJ(conversationId: String, msgScope: Int, pageSize: Int) = loadOlderConversationHistory(conversationId, msgScope, pageSize)
    @JvmName("pinConversation_BWLJW6A") suspend fun pinConversationJ(conversationId: String, pinned: Boolean, msgScope: Int) = pinConversation(conversationId, pinned, msgScope)
    @JvmName("removeLocalConversation_BWLJW6A") suspend fun removeLocalConversationJ(conversationId: String, msgScope: Int, removeMessages: Boolean) = removeLocalConversation(conversationId, msgScope, removeMessages)
    @JvmName("setConversationPinnedLocal_BWLJW6A") suspend fun setConversationPinnedLocalJ(conversationId: String, pinned: Boolean, msgScope: Int) = setConversationPinnedLocal(conversationId, pinned, msgScope)
    @JvmName("syncMissingMessages_BWLJW6A") suspend fun syncMissingMessagesJ(conversationId: String, lastSeq: Long, msgScope: Int) = syncMissingMessages(conversationId, lastSeq, msgScope)
    @JvmName("revokeMessage_BWLJW6A") suspend fun revokeMessageJ(conversationId: String, messageId: String, msgScope: Int) = revokeMessage(conversationId, messageId, msgScope)
    @JvmName("updateConversationListProfileLocal_yxL6bBk") suspend fun updateConversationListProfileLocalJ(conversationId: String, nickName: String?, avatar: String?, msgScope: Int) = updateConversationListProfileLocal(conversationId, nickName, avatar, msgScope)
}

/** The log tag of the service and its pieces. */
internal const val TAG = "ImRealtimeService"

/** The signed-in user as the service's pieces read it; 0 when nobody is signed in. */
class ImUserSession {
    fun currentUserId(): Long = AuthSession.getUserId()

    fun getUserId(): Long = currentUserId()

    fun userId(): Long = currentUserId()

    val userId: Long @JvmName("userIdValue") get() = currentUserId()

    /** AuthSession reads the stored login on every call, so there is nothing cached to reload. */
    fun refresh() {}

    fun clearTokenExpiry() = refresh()

    fun ensureLoaded() = refresh()
}

/** Posts conversation changes to the service's update stream. */
class ConversationEventBus(private val updates: MutableSharedFlow<ConversationUpdateEvent>) {
    fun post(event: ConversationUpdateEvent) {
        updates.tryEmit(event)
    }
}
