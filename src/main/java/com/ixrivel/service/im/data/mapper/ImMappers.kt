/*
 * Converts IM messages and conversations between their stored entities and the view objects shown
 * in the UI, and builds the text previews for the conversation list. Inbound server payloads
 * become `ChatMessageEntity` rows through `fromInboundPayload`. The list preview of the newest
 * message comes from `conversationPreviewOf`, which uses `previewOf` or, for revoked messages, a
 * revoke-notice payload. For group chats, the sender-prefix helpers split a stored preview such as
 * "Name: text" into a body and a sender name, so the list can show the name separately. The JSON
 * readers never throw; on blank, malformed or mistyped content they fall back to an empty string
 * or zero.
 */
package com.ixrivel.service.im.data.mapper

import com.google.gson.JsonParser
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.ImMessageVO
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.protocol.ImInboundEvent
import com.ixrivel.service.im.protocol.ImMessageTimeline
import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImReplyQuoteCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import com.ixrivel.service.im.protocol.ImSystemNotifyContentCodec
import app.util3.AuthSession
import app.location2.JsonHelper

/**
 * Entity <-> VO 转换。
 */
object ImMappers {

    /** 群聊中本人发出的消息在列表中的发送者昵称占位。 */
    private const val SENDER_NAME_SELF = "\u0001SELF"

    /**
     * Returns the string value of `key` from a JSON object. Any failure, such as a non-object root
     * or a value that `asString` rejects, ends up as "" via `getOrDefault`.
     */
    private fun safeText(json: String, key: String): String = runCatching {
        if (json.isBlank()) return ""
        val el = JsonParser.parseString(json)
        if (!el.isJsonObject) return ""
        el.asJsonObject.get(key)?.asString.orEmpty()
    }.getOrDefault("")

    /**
     * Accepts numeric values and numeric strings, so both {"d":5} and {"d":" 5 "} give 5. Objects,
     * arrays and unparsable strings give 0.
     */
    private fun safeInt(json: String, key: String): Int = runCatching {
        if (json.isBlank()) return 0
        val el = JsonParser.parseString(json)
        if (!el.isJsonObject) return 0
        val v = el.asJsonObject.get(key) ?: return 0
        if (v.isJsonPrimitive && v.asJsonPrimitive.isNumber) v.asInt
        else if (v.isJsonPrimitive) v.asString.trim().toIntOrNull() ?: 0
        else 0
    }.getOrDefault(0)

    /**
     * Only JSON numbers count: the value is read as a double and truncated, so 1500.9 gives 1500,
     * while the string "1500" gives 0.
     */
    private fun safeLong(json: String, key: String): Long = runCatching {
        if (json.isBlank()) return 0L
        val el = JsonParser.parseString(json)
        if (!el.isJsonObject) return 0L
        val v = el.asJsonObject.get(key) ?: return 0L
        if (v.isJsonPrimitive && v.asJsonPrimitive.isNumber) v.asJsonPrimitive.asDouble.toLong() else 0L
    }.getOrDefault(0L)

    /** 仅当发送方为当前用户时视为自己发出。 */
    fun isInboundSendByMe(fromUserId: String, toUserId: String, currentUid: String): Boolean {
        // Without a known current user, nothing is treated as self-sent. In every case, the result
        // is true only when `fromUserId` is non-blank and equals `currentUid`.
        if (currentUid.isBlank()) return false
        if (fromUserId.isNotBlank() && fromUserId == currentUid) return true
        if (toUserId.isNotBlank() && toUserId == currentUid) return false
        if (fromUserId.isBlank()) return false
        return false
    }

    fun fromInboundPayload(
        ownerUserId: Long,
        conversationId: String,
        serverMsgId: String,
        fromUserId: String,
        toUserId: String,
        msgType: ImMsgType,
        contentJson: String,
        sendTime: Long,
        seq: Long,
        currentUid: String,
        msgScope: Int = 0,
    ): ChatMessageEntity {
        val inboundSendByMe = isInboundSendByMe(fromUserId, toUserId, currentUid)
        // A non-blank sender id is kept as is; the `currentUid` branch is checked only after that,
        // and every other case stores "".
        val persistFromUserId = when {
            fromUserId.isNotBlank() -> fromUserId
            inboundSendByMe -> currentUid
            else -> ""
        }
        // Non-positive send times are passed as null, so `ImMessageTimeline` picks the stored time
        // using `seq`.
        val persistSendTime = ImMessageTimeline.resolvePersistSendTime(
            parsedMillis = sendTime.takeIf { it > 0L },
            seq = seq,
        )
        // `id`, `serverMsgId` and `clientMsgId` all receive the server id, and a negative `seq` is
        // clamped to 0. Call records are stored as READ; all other types are stored as SENT.
        return ChatMessageEntity(
            id = serverMsgId,
            ownerUserId = ownerUserId,
            conversationId = conversationId,
            serverMsgId = serverMsgId,
            clientMsgId = serverMsgId,
            seq = seq.coerceAtLeast(0L),
            fromUserId = persistFromUserId,
            msgType = msgType,
            contentJson = contentJson,
            sendTime = persistSendTime,
            serverTime = persistSendTime,
            status = if (isCallRecord(msgType)) ImMsgStatus.READ else ImMsgStatus.SENT,
            isSendByMe = inboundSendByMe,
            msgScope = msgScope,
        )
    }

    /**
     * `toUserId` is passed empty, so self-detection depends only on `fromUserId`. A null `content`
     * is stored as "".
     */
    fun fromMessageNew(e: ImInboundEvent.MessageNew, currentUid: String, ownerUserId: Long): ChatMessageEntity =
        fromInboundPayload(
            ownerUserId = ownerUserId,
            conversationId = e.conversationId,
            serverMsgId = e.serverMsgId,
            fromUserId = e.fromUserId,
            toUserId = "",
            msgType = e.msgType,
            contentJson = e.content?.let { JsonHelper.toJson2(it) }.orEmpty(),
            sendTime = e.sendTime,
            seq = e.seq,
            currentUid = currentUid,
            msgScope = e.msgScope,
        )

    /**
     * 会话列表展示：
     * - 正文去除已带的群发送者前缀。
     * - 群聊展示发送者昵称，本人发出时用占位。
     * - 已撤销/系统：无发送者昵称。
     */
    fun buildConversationTipParts(
        isGroup: Boolean,
        senderName: String?,
        body: String,
        msgType: ImMsgType = ImMsgType.UNKNOWN,
        isRevoked: Boolean = false,
        isSendByMe: Boolean = false,
    ): ConversationTipParts {
        // Example: group chat, body "Alice: hi", senderName "Bob", not self-sent. The prefix is
        // stripped to "hi", and "Bob" passes the name check, giving body "hi" with sender "Bob".
        var rest = body.trim()
        if (hasGroupSenderPrefix(rest)) {
            rest = stripGroupSenderPrefix(rest)
        }
        if (rest.isEmpty()) return ConversationTipParts(body = "", senderName = "")
        // Non-group chats, revoked messages and system messages never carry a sender name, even if
        // one is passed in.
        if (!isGroup || isRevoked || msgType == ImMsgType.SYSTEM) {
            return ConversationTipParts(body = rest, senderName = "")
        }
        if (isSendByMe) {
            return ConversationTipParts(body = rest, senderName = SENDER_NAME_SELF)
        }
        val raw = senderName?.trim().orEmpty()
        // A sender name that looks like raw JSON or a bare numeric id is dropped rather than
        // shown.
        return if (isLikelyHumanSenderPrefix(raw)) {
            ConversationTipParts(body = rest, senderName = raw)
        } else {
            ConversationTipParts(body = rest, senderName = "")
        }
    }

    /**
     * Same rules as `buildConversationTipParts`, but only the cleaned body is kept; the sender
     * name is discarded.
     */
    fun withGroupSenderPrefix(
        isGroup: Boolean,
        senderName: String?,
        body: String,
        msgType: ImMsgType = ImMsgType.UNKNOWN,
        isRevoked: Boolean = false,
        isSendByMe: Boolean = false,
    ): String = buildConversationTipParts(isGroup, senderName, body, msgType, isRevoked, isSendByMe).body

    /** 解析群聊正文中已带 senderName 的前缀。支持 `:` / `：`。 */
    fun extractGroupSenderPrefixName(content: String): String? {
        // Example: "Tom：hello" finds the full-width colon at index 3, giving "Tom". "10086: hi"
        // returns null because an all-digit prefix is rejected.
        if (content.isEmpty()) return null
        val delimIndex = indexOfGroupSenderPrefixDelimiter(content) ?: return null
        val namePart = content.substring(0, delimIndex).trim()
        if (!isLikelyHumanSenderPrefix(namePart)) return null
        // Requires text after the delimiter, so "Tom: " is not treated as prefixed.
        if (content.substring(delimIndex + 1).isBlank()) return null
        return namePart
    }

    fun hasGroupSenderPrefix(content: String): Boolean =
        extractGroupSenderPrefixName(content) != null

    /**
     * Applies the same delimiter and name checks as `extractGroupSenderPrefixName`, but does not
     * require a non-blank remainder; it returns the trimmed text after the delimiter.
     */
    fun stripGroupSenderPrefix(content: String): String {
        if (content.isEmpty()) return content
        val delimIndex = indexOfGroupSenderPrefixDelimiter(content) ?: return content
        val namePart = content.substring(0, delimIndex).trim()
        if (!isLikelyHumanSenderPrefix(namePart)) return content
        return content.substring(delimIndex + 1).trim()
    }

    // 分隔符既不能在开头，也不能在末尾
    private fun indexOfGroupSenderPrefixDelimiter(content: String): Int? =
        content.indexOf(':').takeIf { it in 1 until content.lastIndex }
            ?: content.indexOf('\uFF1A').takeIf { it in 1 until content.lastIndex }

    /** 前缀是否像昵称（排除裸 JSON、纯数字 id）。 */
    fun isLikelyHumanSenderPrefix(name: String): Boolean {
        // The self placeholder counts as a name, so a stored self marker passes the same checks as
        // real nicknames.
        if (name.isEmpty()) return false
        if (name == SENDER_NAME_SELF) return true
        if (name.startsWith("{") || name.startsWith("[") || name.startsWith("\"")) return false
        if (name.all { it.isDigit() }) return false
        return true
    }

    /**
     * 清洗撤回通知 operatorNickname：非人类名称返回空串。
     */
    fun sanitizeRevokeDisplayName(name: String?): String {
        // Example: " 10086 " trims to an all-digit string and yields "". "Lily" is returned
        // unchanged.
        val trimmed = name?.trim().orEmpty()
        if (trimmed.isEmpty()) return ""
        return if (isLikelyHumanSenderPrefix(trimmed)) trimmed else ""
    }

    fun isCallRecord(msgType: ImMsgType): Boolean =
        msgType == ImMsgType.AUDIO_CALL_RECORD || msgType == ImMsgType.VIDEO_CALL_RECORD

    /** 将已存储的列表预览拆分为正文与发送者昵称。 */
    fun normalizeStoredListTip(entity: ConversationEntity): ConversationTipParts {
        // The stored sender name, when present, takes priority; the body is then only cleaned of
        // any leftover prefix.
        val raw = entity.lastMessageContent.trim()
        val storedName = entity.lastMessageSenderName.trim()
        if (storedName.isNotEmpty()) {
            val cleaned = if (hasGroupSenderPrefix(raw)) stripGroupSenderPrefix(raw) else raw
            return ConversationTipParts(body = cleaned, senderName = storedName)
        }
        if (!entity.isGroupConversation() || raw.isEmpty()) {
            return ConversationTipParts(body = raw, senderName = "")
        }
        // Revoke-notice list payloads are returned untouched, without any prefix parsing.
        if (ImRevokeNoticeCodec.isListPayload(raw)) {
            return ConversationTipParts(body = raw, senderName = "")
        }
        // Older group previews stored as "Name: text" are split here into a separate body and
        // sender.
        extractGroupSenderPrefixName(raw)?.let { from ->
            return ConversationTipParts(body = stripGroupSenderPrefix(raw), senderName = from)
        }
        return ConversationTipParts(body = raw, senderName = "")
    }

    fun conversationPreviewOf(message: ChatMessageEntity): String {
        // A revoked message previews as an encoded revoke notice rather than its original content.
        if (message.status == ImMsgStatus.REVOKED) {
            val meta = ImRevokeNoticeCodec.decode(message.extJson)
            val isSelf = ImRevokeNoticeCodec.isOperatorCurrentUser(
                meta = meta,
                selfUserId = AuthSession.userId,
            )
            // The operator id comes from the notice metadata, else from a numeric `fromUserId`,
            // else 0.
            val operatorId = meta?.operatorId?.takeIf { it > 0L }
                ?: message.fromUserId.trim().toLongOrNull()?.takeIf { it > 0L } ?: 0L
            // The operator name comes from the sanitized metadata nickname, else from the
            // sanitized `fromUserId`.
            val operatorName = sanitizeRevokeDisplayName(meta?.operatorNickname)
                .takeIf { it.isNotBlank() }
                ?: sanitizeRevokeDisplayName(message.fromUserId)
            // The time comes from the notice's revoke time, else from the message's send time,
            // else 0.
            val sendTime = meta?.revokeTime?.takeIf { it > 0L }
                ?: message.sendTime.takeIf { it > 0L }
                ?: 0L
            return ImRevokeNoticeCodec.encodeListPayload(
                extJson = message.extJson,
                isOperatorMe = isSelf,
                fallbackOperatorName = operatorName,
                operatorIdHint = operatorId,
                revokeTimeHint = sendTime,
            )
        }
        // If the typed preview is blank, such as a TEXT message without a "text" key, the raw JSON
        // is used instead, trimmed.
        val preview = previewOf(message.msgType, message.contentJson)
        return preview.ifBlank { message.contentJson.trim() }
    }

    /**
     * 会话列表预览文本。
     */
    fun previewOf(msgType: ImMsgType, contentJson: String): String = when (msgType) {
        ImMsgType.TEXT -> safeText(contentJson, "text")
        ImMsgType.EMOJI -> safeText(contentJson, "emoji")
        ImMsgType.IMAGE -> "[图片]"
        ImMsgType.VIDEO -> "[视频]"
        ImMsgType.FILE -> "[文件]"
        ImMsgType.VOICE -> {
            // `durationMs` is preferred. Otherwise `duration` is taken as seconds, so
            // {"duration":"5"} gives 5000 ms, and 0 is passed when neither is positive.
            val durationMs = safeLong(contentJson, "durationMs").takeIf { it > 0L }
                ?: safeInt(contentJson, "duration").takeIf { it > 0 }?.let { it * 1000L }
                ?: 0L
            ImReplyQuoteCodec.formatVoicePreview(durationMs)
        }
        ImMsgType.LOCATION -> "[位置]"
        ImMsgType.RED_PACKET -> "[红包]"
        ImMsgType.TRANSFER -> "[转账]"
        ImMsgType.CARD -> "[名片]"
        // System-notice previews are built entirely by `ImSystemNotifyContentCodec` from the raw
        // JSON.
        ImMsgType.SYSTEM ->
            ImSystemNotifyContentCodec.listPreviewText(contentJson)
        ImMsgType.AUDIO_CALL_RECORD -> callRecordPreview(contentJson, "语音通话")
        ImMsgType.VIDEO_CALL_RECORD -> callRecordPreview(contentJson, "视频通话")
        // The product title is appended when present, so a blank title leaves just the tag.
        ImMsgType.SHARE_PRODUCT -> {
            val title = safeText(contentJson, "title")
            if (title.isBlank()) "[商品]" else "[商品] $title"
        }
        ImMsgType.SHARE_FEED -> {
            val desc = safeText(contentJson, "description")
            // The feed counts as the Youvision variant only when `isYouvision` reads exactly 1,
            // whether stored as a number or a numeric string.
            val isYv = safeInt(contentJson, "isYouvision") == 1
            ImReplyQuoteCodec.formatShareFeedPreview(desc, isYv)
        }
        ImMsgType.SHARE_GROUP -> {
            val name = safeText(contentJson, "groupName")
            if (name.isBlank()) "[群聊]" else "[群聊] $name"
        }
        ImMsgType.SHARE_SECURITY_GUARD -> {
            val title = safeText(contentJson, "title")
            ImReplyQuoteCodec.formatShareSecurityGuardPreview(title)
        }
        ImMsgType.UNKNOWN -> "[暂不支持的消息]"
    }

    /**
     * Maps both short and long status codes to one suffix. For example, "missed" on a voice call
     * gives "语音通话 未接听", and an unknown or missing status leaves just the base label.
     */
    private fun callRecordPreview(contentJson: String, base: String): String {
        val statusSuffix = when (safeText(contentJson, "status")) {
            "cancelled", "caller_cancel" -> " 已取消"
            "rejected", "callee_reject" -> " 已拒绝"
            "busy", "callee_busy" -> " 对方忙线"
            "timeout", "no_answer", "missed" -> " 未接听"
            "network" -> " 网络异常"
            else -> ""
        }
        return base + statusSuffix
    }

    /**
     * The preview body and sender name shown in the list are normalized from the stored fields,
     * not copied directly.
     */
    fun toVO(entity: ConversationEntity): ConversationVO {
        val tips = normalizeStoredListTip(entity)
        return ConversationVO(
            conversationId = entity.conversationId,
            conversationType = entity.conversationType,
            targetId = entity.targetId,
            nickName = entity.nickName,
            remark = entity.remark,
            avatar = entity.avatar,
            lastMessageContent = tips.body,
            lastMessageSenderName = tips.senderName,
            lastMessageTime = entity.lastMessageTime,
            lastMessageType = entity.lastMessageType,
            unreadCount = entity.unreadCount,
            isPinned = entity.isPinned,
            isMuted = entity.isMuted,
            draft = entity.draft,
            hasAtMe = entity.hasAtMe,
            lastSeq = entity.lastSeq,
            lastReadSeq = entity.lastReadSeq,
            msgScope = entity.msgScope,
            labelId = entity.labelId,
            groupStatus = entity.groupStatus,
            userGroupStatus = entity.userGroupStatus,
        )
    }

    /**
     * A null `serverMsgId` becomes ""; all other fields are copied one to one.
     */
    fun toVO(entity: ChatMessageEntity): ImMessageVO = ImMessageVO(
        id = entity.id,
        conversationId = entity.conversationId,
        clientMsgId = entity.clientMsgId,
        serverMsgId = entity.serverMsgId.orEmpty(),
        seq = entity.seq,
        fromUserId = entity.fromUserId,
        msgType = entity.msgType,
        contentJson = entity.contentJson,
        sendTime = entity.sendTime,
        serverTime = entity.serverTime,
        status = entity.status,
        isSendByMe = entity.isSendByMe,
        extJson = entity.extJson,
    )
}
