/*
 * Declares the instant-messaging contract: connection control, user session lifecycle,
 * conversation and message streams, local conversation bookkeeping, and sending many message
 * kinds. Reads are exposed as Flow, StateFlow or SharedFlow streams, while most changes are
 * suspend calls that report through Boolean or Result<Unit>. Media can go out in one step with an
 * already remote URL, or through enqueue calls for local files followed by preview, complete or
 * fail calls that take a clientMsgId. Many conversation calls take a msgScope Int that defaults to
 * 0, so passing only a conversation ID targets scope 0.
 */
package com.ixrivel.service.im.api

import com.google.gson.JsonObject
import com.ixrivel.service.im.protocol.ImMentionTarget
import com.ixrivel.service.im.remote.dto.ImConversationItemDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * IM 实时能力对外协议。
 */
interface IImRealtimeService {
    /**
     * Returns Unit, so the call itself reports no outcome; connectionState and isSessionReady are
     * the observable state this contract offers.
     */
    fun connect()

    fun disconnect()

    /** 当前连接状态 */
    val connectionState: StateFlow<*>

    /** Every conversation of the signed-in user, whatever its scope. */
    fun observeConversations(): Flow<List<ConversationVO>>

    /** 按 [msgScope] 订阅会话列表 */
    fun observeConversations(msgScope: Int): Flow<List<ConversationVO>>

    /**
     * Both msgScope and recentLimit default to 0 when a caller passes only the conversation ID.
     */
    fun observeMessages(conversationId: String, msgScope: Int = 0, recentLimit: Int = 0): Flow<List<ImMessageVO>>

    /** 订阅从 [minSeq] 起的消息 */
    fun observeMessagesFromMinSeq(conversationId: String, msgScope: Int = 0, minSeq: Long, limit: Int): Flow<List<ImMessageVO>>

    /**
     * senderNickHint is optional and senderNickByUserId defaults to an empty map keyed by user ID
     * strings; the Boolean result is the only feedback.
     */
    suspend fun refreshGroupConversationSenderPreview(conversationId: String, msgScope: Int = 0, senderNickHint: String? = null, senderNickByUserId: Map<String, String> = emptyMap()): Boolean

    /**
     * Unlike most calls here, msgScope has no default and must be passed; preferredUnreadCount
     * defaults to 0.
     */
    suspend fun prepareConversationForChat(conversationId: String, msgScope: Int, preferredUnreadCount: Int = 0)

    /**
     * lastSeq and msgScope both default to 0; the outcome comes back as Result<Unit>, so callers
     * inspect success or failure instead of a Boolean.
     */
    suspend fun syncMissingMessages(conversationId: String, lastSeq: Long = 0, msgScope: Int = 0): Result<Unit>

    /** 重置某会话向上翻页加载历史的状态 */
    fun rewindConversationHistoryOlderPaging(conversationId: String, msgScope: Int = 0)

    /** 请求刷新会话列表中单条摘要 */
    fun scheduleRefreshConversationSummary(conversationId: String, msgScope: Int = 0)

    /**
     * Takes the user ID as Long and is not suspending, unlike activateLoggedInUser, which takes
     * the same Long but must run in a coroutine.
     */
    fun onUserLoggedIn(userId: Long)

    fun onUserLoggedOut()

    suspend fun activateLoggedInUser(userId: Long)

    suspend fun clearLocalDataForUser(userId: Long)

    /**
     * Takes the user ID as a String, while the login calls above take a Long, so callers convert
     * between the two forms.
     */
    suspend fun fetchConversations(userId: String): Result<Unit>

    suspend fun fetchPrivateConversations(userId: String): Result<Unit>

    /**
     * 删除私聊标签后，恢复会话在主会话列表中的显示。
     */
    suspend fun restorePublicConversationAfterPrivateLabelRemoved(conversationId: String): Result<Unit>

    /** 为会话补全本地缓存的对方昵称、头像 */
    suspend fun seedConversationPeerProfile(conversationId: String, msgScope: Int, nickName: String? = null, avatar: String? = null)

    /**
     * 将对方的昵称、头像同步到相关会话。
     */
    suspend fun syncPeerProfileToConversations(peerUserId: Long, nickName: String? = null, avatar: String? = null)

    /** 本地更新指定会话在列表中的展示用昵称、头像 */
    suspend fun updateConversationListProfileLocal(conversationId: String, nickName: String? = null, avatar: String? = null, msgScope: Int = 0): Result<Unit>

    /**
     * Identified by messageId alone, with no conversation or msgScope argument.
     */
    suspend fun deleteLocalMessage(messageId: String): Result<Unit>

    /**
     * mentions is a non-null list, so a caller with no mentions passes an empty list; replyTo may
     * be null.
     */
    suspend fun sendText(conversationId: String, text: String, replyTo: JsonObject?, mentions: List<ImMentionTarget>): Boolean
    /**
     * Overload without mentions; the overloads are written out instead of using default
     * parameters.
     */
    suspend fun sendText(conversationId: String, text: String, replyTo: JsonObject?): Boolean
    suspend fun sendText(conversationId: String, text: String): Boolean
    /**
     * Source and target scopes are both required, so the same conversation ID is read in
     * fromMsgScope and written in toMsgScope.
     */
    suspend fun copyLocalConversationMessages(conversationId: String, fromMsgScope: Int, toMsgScope: Int): Result<Unit>
    /** 为消息内容 JSON 中的引用快照补齐字段 */
    suspend fun enrichReplyQuoteContentJsons(contentJsons: Collection<String>): List<String>
    /**
     * width and height are nullable but have no default, so callers pass null explicitly when a
     * size is unknown.
     */
    suspend fun sendImage(conversationId: String, url: String, width: Int?, height: Int?, replyTo: JsonObject? = null): Boolean
    /**
     * coverUrl is required while durationMs may be null.
     */
    suspend fun sendVideo(conversationId: String, url: String, coverUrl: String, durationMs: Long?, replyTo: JsonObject? = null): Boolean
    suspend fun sendEmoji(conversationId: String, emoji: String, replyTo: JsonObject? = null): Boolean
    /**
     * Voice durationMs is a non-null Long, unlike the nullable duration for video.
     */
    suspend fun sendVoice(conversationId: String, url: String, durationMs: Long, replyTo: JsonObject? = null): Boolean
    suspend fun sendLocation(conversationId: String, lat: Double, lng: Double, name: String, address: String, replyTo: JsonObject? = null): Boolean
    /**
     * sendCard, sendTransfer, sendRedPacket and sendShareMessage take no replyTo parameter.
     */
    suspend fun sendCard(conversationId: String, userId: Long, nickname: String, avatar: String): Boolean
    suspend fun sendTransfer(conversationId: String, transferId: String, remark: String): Boolean
    suspend fun sendRedPacket(conversationId: String, packetId: String, title: String): Boolean
    suspend fun sendShareMessage(conversationId: String, payload: ImSharePayload): Boolean
    suspend fun sendFile(conversationId: String, url: String, name: String, size: Long, mime: String, replyTo: JsonObject? = null): Boolean

    /**
     * Star-projected SharedFlow: callers cannot read a typed element without a cast; the same
     * holds for the three getter flows below.
     */
    val inboundEvents: SharedFlow<*>
    fun getMessageNotificationEvents(): SharedFlow<*>
    fun getSessionKickedEvents(): SharedFlow<*>
    fun getConversationUpdates(): SharedFlow<*>
    /**
     * Typed flow of ImUploadProgress, so collectors need no cast.
     */
    val uploadProgressEvents: SharedFlow<ImUploadProgress>
    /** 最近一次预检被拒时的文案（一次消费后清空）; null when the last failure was no refusal. */
    fun consumeLastPrecheckDenyMessage(): String?
    /** clientMsgId of each message whose send failed. */
    val sendFailureEvents: SharedFlow<String>
    /**
     * Returns a String for the queued message; thumbLocalPath and replyTo are optional.
     */
    suspend fun enqueueOutgoingImage(
        conversationId: String,
        localPath: String,
        width: Int?,
        height: Int?,
        thumbLocalPath: String? = null,
        replyTo: JsonObject? = null,
    ): String
    /**
     * Width and height are non-null here, whereas enqueueOutgoingImage accepts null for both.
     */
    suspend fun updateOutgoingImageLocalPreview(
        clientMsgId: String,
        width: Int,
        height: Int,
    ): Boolean
    /**
     * One replyTo applies to the whole batch; each OutgoingImageEnqueue cannot carry its own.
     */
    suspend fun enqueueOutgoingImages(
        conversationId: String,
        images: List<OutgoingImageEnqueue>,
        replyTo: JsonObject? = null,
    ): List<String>
    /**
     * coverUrl is a required String even though the video itself is given as a local path;
     * coverLocalPath, width and height are optional.
     */
    suspend fun enqueueOutgoingVideo(
        conversationId: String,
        localPath: String,
        coverUrl: String,
        durationMs: Long?,
        coverLocalPath: String? = null,
        width: Int? = null,
        height: Int? = null,
        replyTo: JsonObject? = null,
    ): String
    /**
     * coverLocalPath is required; durationMs, width and height may be null, and thumbLocalPath
     * defaults to null.
     */
    suspend fun updateOutgoingVideoLocalPreview(
        clientMsgId: String,
        coverLocalPath: String,
        durationMs: Long?,
        width: Int?,
        height: Int?,
        thumbLocalPath: String? = null,
    ): Boolean
    /**
     * As with images, a single replyTo is shared by every video in the list.
     */
    suspend fun enqueueOutgoingVideos(
        conversationId: String,
        videos: List<OutgoingVideoEnqueue>,
        replyTo: JsonObject? = null,
    ): List<String>
    /**
     * durationMs is required and non-null for voice.
     */
    suspend fun enqueueOutgoingVoice(
        conversationId: String,
        localPath: String,
        durationMs: Long,
        replyTo: JsonObject? = null,
    ): String
    /**
     * name, size and mime must be given at enqueue time and are passed again to
     * completeOutgoingFile.
     */
    suspend fun enqueueOutgoingFile(
        conversationId: String,
        localPath: String,
        name: String,
        size: Long,
        mime: String,
        replyTo: JsonObject? = null,
    ): String

    /**
     * Takes the remoteUrl plus nullable dimensions; the Boolean result is the only success signal.
     */
    suspend fun completeOutgoingImage(
        clientMsgId: String,
        remoteUrl: String,
        width: Int?,
        height: Int?,
    ): Boolean
    /**
     * Takes both a remote video URL and a remote coverUrl.
     */
    suspend fun completeOutgoingVideo(
        clientMsgId: String,
        remoteUrl: String,
        coverUrl: String,
        durationMs: Long?,
    ): Boolean
    /**
     * durationMs is repeated as a non-null Long.
     */
    suspend fun completeOutgoingVoice(
        clientMsgId: String,
        remoteUrl: String,
        durationMs: Long,
    ): Boolean
    /**
     * File metadata is supplied again alongside the remoteUrl.
     */
    suspend fun completeOutgoingFile(
        clientMsgId: String,
        remoteUrl: String,
        name: String,
        size: Long,
        mime: String,
    ): Boolean

    /**
     * Suspends and returns Unit, so no outcome is reported to the caller.
     */
    suspend fun markOutboundFailed(clientMsgId: String)
    /**
     * Nullable result, so callers must handle the case where no message is returned.
     */
    suspend fun getMessageByClientMsgId(clientMsgId: String): ImMessageVO?
    suspend fun countMessagesAfterSeq(conversationId: String, msgScope: Int = 0, afterSeq: Long): Int
    suspend fun hasMessagesAfterSeq(conversationId: String, msgScope: Int = 0, afterSeq: Long): Boolean
    suspend fun hasMessageAtOrBeforeSeq(conversationId: String, msgScope: Int = 0, seq: Long): Boolean
    suspend fun hasMessageAtSeqExact(conversationId: String, msgScope: Int = 0, seq: Long): Boolean
    suspend fun countConversationMessages(conversationId: String, msgScope: Int = 0): Int
    /**
     * beforeCount defaults to 10 and the result is a Long seq.
     */
    suspend fun resolveUnreadJumpMinSeq(conversationId: String, msgScope: Int = 0, lastReadSeq: Long, beforeCount: Int = 10): Long
    /**
     * pageSize defaults to 20, the same default as loadOlderConversationHistory.
     */
    suspend fun resolveOlderWindowMinSeq(conversationId: String, msgScope: Int = 0, beforeSeq: Long, pageSize: Int = 20): Long
    suspend fun resolveRecentObserveLimitForMessage(conversationId: String, msgScope: Int, messageKey: String): Int
    suspend fun updateDraft(conversationId: String, draft: String, msgScope: Int = 0): Result<Unit>
    /**
     * Returns a non-null String, unlike getMessageByClientMsgId, which may return null.
     */
    suspend fun getDraft(conversationId: String, msgScope: Int = 0): String
    suspend fun pinConversation(conversationId: String, pinned: Boolean, msgScope: Int = 0): Result<Unit>
    /**
     * Same parameters and Result<Unit> type as pinConversation.
     */
    suspend fun setConversationPinnedLocal(conversationId: String, pinned: Boolean, msgScope: Int = 0): Result<Unit>
    suspend fun updateConversationRemark(conversationId: String, remark: String, msgScope: Int = 0): Result<Unit>
    suspend fun clearConversationMessages(conversationId: String, msgScope: Int = 0): Result<Unit>
    suspend fun clearConversationUnread(conversationId: String, msgScope: Int = 0): Result<Unit>
    /**
     * Same signature as clearConversationUnread.
     */
    suspend fun clearConversationUnreadLocally(conversationId: String, msgScope: Int = 0): Result<Unit>
    suspend fun deleteConversation(conversationId: String, msgScope: Int = 0): Result<Unit>
    /**
     * Not suspending, so it can be called from a plain callback.
     */
    fun onNetworkAvailable()

    /** 标记当前用户已离开该群会话 */
    suspend fun markConversationUserLeftGroup(conversationId: String, groupDisplayName: String? = null, msgScope: Int = 0, groupDissolved: Boolean = false, groupId: Long = 0L, groupRemark: String? = null, groupAvatar: String? = null, userGroupStatus: Int = 1): Result<Unit>

    /**
     * Takes the same group fields as markConversationUserLeftGroup except groupDissolved and
     * userGroupStatus.
     */
    suspend fun markConversationUserRejoinedGroup(conversationId: String, groupDisplayName: String? = null, msgScope: Int = 0, groupId: Long = 0L, groupRemark: String? = null, groupAvatar: String? = null): Result<Unit>

    /**
     * removeMessages defaults to true, so callers must pass false explicitly to keep messages.
     */
    suspend fun removeLocalConversation(conversationId: String, msgScope: Int = 0, removeMessages: Boolean = true): Result<Unit>

    /** 请求撤回消息 */
    suspend fun revokeMessage(conversationId: String, messageId: String, msgScope: Int = 0): Result<Unit>

    // 免打扰
    suspend fun muteConversation(conversationId: String, muted: Boolean, msgScope: Int = 0): Result<Unit>

    fun onAppForeground()
    fun onAppBackground()

    /**
     * A function rather than a property; the current readiness is read through the returned
     * StateFlow's value.
     */
    fun isSessionReady(): StateFlow<Boolean>
    /**
     * Synchronous check with a required msgScope.
     */
    fun isConversationForeground(conversationId: String, msgScope: Int): Boolean
    /**
     * pageSize defaults to 20; the page arrives wrapped in a Result.
     */
    suspend fun loadOlderConversationHistory(conversationId: String, msgScope: Int = 0, pageSize: Int = 20): Result<ImHistoryPage>
    /**
     * Synchronous Boolean, so it can be checked without suspending before calling
     * loadOlderConversationHistory.
     */
    fun hasMoreOlderConversationHistory(conversationId: String, msgScope: Int = 0): Boolean
    /**
     * Takes the raw push payload as a JSON string and answers with a Boolean.
     */
    suspend fun ingestPushMessage(payloadJson: String): Boolean

    /**
     * 标记用户当前正在查看某会话。
     */
    fun markConversationForeground(conversationId: String, msgScope: Int = 0)

    /** 清除当前前台活跃会话 */
    fun clearActiveConversation()

    /**
     * Not suspending, like retrySend, whereas retryOutbound suspends and returns an
     * OutboundRetryResult.
     */
    fun cancelSend(clientMsgId: String)

    /** 手动重试发送 */
    fun retrySend(clientMsgId: String)

    /** 返回在本地被隐藏的消息 ID 集合 */
    suspend fun resolveLocalHiddenMessageIds(messageIds: Collection<String>): Set<String>

    /** 返回在本地已撤回的消息 ID 集合 */
    suspend fun resolveLocalRevokedMessageIds(messageIds: Collection<String>): Set<String>

    /**
     * Not suspending; readSeq is a Long sequence number.
     */
    fun markConversationRead(conversationId: String, readSeq: Long, msgScope: Int = 0)
    /**
     * hideFromPublicMainList defaults to false and msgScope defaults to 0.
     */
    suspend fun upsertConversationSummaries(items: List<ImConversationItemDto>, msgScope: Int = 0, hideFromPublicMainList: Boolean = false): Result<Unit>
    /** 在本地写入或更新群会话的群名与头像 */
    suspend fun upsertGroupConversation(groupId: Long, groupName: String, groupAvatar: String? = null, msgScope: Int = 0, createIfMissing: Boolean = true): Result<Unit>
    /**
     * 删除好友前保存会话的展示信息（备注、昵称、头像）。
     */
    suspend fun snapshotConversationDisplayBeforeFriendRemoved(conversationId: String, msgScope: Int = 0, friendRemark: String? = null, friendNickname: String? = null, friendAvatar: String? = null): Result<Unit>

    /** 将会话条目导入本地 */
    suspend fun importConversationItems(userId: String, msgScope: Int, items: List<ImConversationItemDto>): Result<Unit>

    /** 将会话从隐藏集中移除，使其在主会话列表显示 */
    fun revealOnPublicMainList(conversationIds: Collection<String>)

    /** 在主会话列表中隐藏这些会话 */
    fun hideFromPublicMainList(conversationIds: Collection<String>)

    /** 订阅主会话列表中被隐藏的会话集合 */
    fun observeHiddenFromPublicMainList(): StateFlow<Set<String>>

    /** 重试单条发送 */
    suspend fun retryOutbound(clientMsgId: String): OutboundRetryResult
}
