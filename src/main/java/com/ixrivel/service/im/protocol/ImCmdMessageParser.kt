/*
 * Turns one raw inbound IM text frame into a single ImInboundEvent and never throws: malformed or
 * unrecognized input becomes ImInboundEvent.Unknown with a short reason tag. parseInbound first
 * checks for an `event`-named session frame, then reads a numeric cmd and dispatches to one
 * handler per command. Handlers read fields from two layers, the `data` object (body) and the
 * top-level object (root), and which layer wins differs from handler to handler. Call frames can
 * add a third layer taken from an embedded `signalData` JSON string. The opt* helpers return null
 * for missing, null or mistyped values, so defaults and validity checks live in each handler, and
 * the current user id from CurrentUserHolder decides peer and direction for chat messages.
 */
package com.ixrivel.service.im.protocol

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.ixrivel.service.im.remote.dto.ImConversationItemDto
import com.ixrivel.service.im.remote.dto.parseImDateTimeToMillis
import app.location2.JsonHelper
import app.util3.CurrentUserHolder

/**
 * IM CMD 入站 JSON → [ImInboundEvent]；解析失败返回 [ImInboundEvent.Unknown]（不抛出）。
 */
class ImCmdMessageParser {
    /**
     * Entry point with a fixed order: session events are checked before cmd routing, so a frame
     * that carries both `event` and `cmd` is treated as a session event. Any exception thrown
     * inside a handler is caught here, logged, and turned into Unknown tagged with the exception
     * class name, e.g. "parse_exception:IllegalStateException".
     */
    fun parseInbound(raw: String): ImInboundEvent {
        // Surrounding whitespace is trimmed before parsing. A JSON array or primitive, or text
        // that fails to parse, yields Unknown "not_json_object".
        val root = runCatching { JsonParser.parseString(raw.trim()) }.getOrNull()
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
            ?: return ImInboundEvent.Unknown(raw, "not_json_object")

        parseSessionEvent(root, raw)?.let { return it }

        // When the frame has no `data` object, body is the root itself, so every body-then-root
        // fallback reads the same object twice.
        val body = payloadBody(root)
        val signalData = parseSignalDataRoot(body, root)
        // A top-level cmd wins, and the cmd inside signalData is read only when the top-level one
        // is absent or not an integer. A frame whose only cmd sits inside the signalData string
        // still routes, e.g. cmd 18 there reaches the ICE candidate handler.
        val cmd = optInt(root, "cmd") ?: signalData?.let { optInt(it, "cmd") }
            ?: return ImInboundEvent.Unknown(raw, "cmd_missing")

        return runCatching {
            when (cmd) {
                2 -> parseLoginResp(root, body, raw)
                // Pong carries the local receive time, not a server time.
                4 -> ImInboundEvent.Pong(System.currentTimeMillis())
                5 -> parseSingleChatPush(body, root, raw)
                6 -> parseSingleChatResp(root, body, raw)
                7 -> parseDeliverAckResp(root, body)
                8 -> parseReceiptRead(body, raw)
                10 -> parseOfflinePull(body, root, raw)
                11 -> parseGroupChatPush(body, root, raw)
                12 -> parseGroupChatResp(root, body, raw)
                13 -> parseCallInvite(body, root, raw)
                14 -> parseCallAnswered(body, root, raw)
                15 -> parseCallRejected(body, root, raw)
                16 -> parseCallOfferSdp(body, root, raw)
                17 -> parseCallAnswerSdp(body, root, raw)
                18 -> parseCallIceCandidate(body, root, raw)
                19 -> parseCallEnded(body, root, raw)
                20 -> parseCallTimeout(body, root, raw)
                21 -> parseCallBusy(body, root, raw)
                22 -> parseRevoke(body, root, raw)
                24 -> parseReconnectResp(root, body, raw)
                25 -> parseCallRinging(body, root, raw)
                26 -> parseMessageRevokeResp(root, body, raw)
                27 -> parseMessagePush(body, root, raw)
                28 -> parseSystemNotifyPush(body, root, raw)
                29 -> parseCallMediaUpdate(body, root, raw)
                30 -> parseGroupProfileUpdated(body, root, raw)
                else -> ImInboundEvent.Unknown(raw, "cmd_unhandled:$cmd")
            }
        }.onFailure { e ->
            Log.d(TAG, "解析 cmd=$cmd 失败：${e.message}")
        }.getOrElse { e ->
            ImInboundEvent.Unknown(raw, "parse_exception:${e.javaClass.simpleName}")
        }
    }

    /** CMD=5：单聊推送；会话类型为群时转交群聊解析。 */
    private fun parseSingleChatPush(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // A push whose conversation type resolves to 1 is sent to the group parser before any
        // merging. Type 1 can be explicit, inferred from conversationId, or implied by a positive
        // groupId.
        if (resolvePushConversationType(body, root) == 1) {
            return parseGroupChatPush(body, root, raw)
        }
        // Builds the flat object parseMessageItem expects: every body field is copied, then each
        // listed message field is taken from root only where body lacks the key. A body key
        // holding JSON null still counts as present and blocks the root value.
        val merged = JsonObject().apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            if (get("msgId") == null) root.get("msgId")?.let { add("msgId", it) }
            if (get("msgType") == null) root.get("msgType")?.let { add("msgType", it) }
            if (get("content") == null) root.get("content")?.let { add("content", it) }
            if (get("extra") == null) root.get("extra")?.let { add("extra", it) }
            if (get("conversationId") == null) root.get("conversationId")?.let { add("conversationId", it) }
            if (get("msgScope") == null) root.get("msgScope")?.let { add("msgScope", it) }
            if (get("labelId") == null) root.get("labelId")?.let { add("labelId", it) }
            if (get("senderNick") == null) root.get("senderNick")?.let { add("senderNick", it) }
            if (get("senderAvatar") == null) root.get("senderAvatar")?.let { add("senderAvatar", it) }
            if (get("sendTime") == null) root.get("sendTime")?.let { add("sendTime", it) }
            if (get("receiveTime") == null) root.get("receiveTime")?.let { add("receiveTime", it) }
            if (get("conversationSeq") == null) root.get("conversationSeq")?.let { add("conversationSeq", it) }
            if (get("seq") == null) root.get("seq")?.let { add("seq", it) }
        }
        // parseMessageItem returns null when no conversation id can be found or built, or when
        // msgId is missing or not positive.
        return parseMessageItem(merged) ?: ImInboundEvent.Unknown(raw, "single_chat_push_invalid")
    }

    /**
     * CMD=11：群聊消息推送。
     *
     * 可选扩展：`msgScope`、`labelId`、`senderNick`、`senderAvatar`。
     */
    private fun parseGroupChatPush(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Ids and type prefer body over root. msgType goes through ImMsgTypeCmdCodec even when
        // absent, so the codec's handling of a null code decides the type.
        val groupId = optLong(body, "groupId") ?: optLong(root, "groupId")
        val msgId = optLong(body, "msgId") ?: optLong(root, "msgId")
        val msgType = ImMsgTypeCmdCodec.fromCmdCode(optInt(body, "msgType") ?: optInt(root, "msgType"))
        // An empty body content falls back to root content. Content sent as a JSON object or array
        // arrives here as its serialized text through optString.
        val content = optString(body, "content").orEmpty().ifEmpty { optString(root, "content").orEmpty() }
        // The conversation id comes from body, then root, then is built from groupId; when none of
        // these exist the push is rejected.
        val conversationId = resolvePushConversationId(body, root, groupId)
        if (conversationId.isEmpty() || msgId == null || msgId <= 0L) {
            return ImInboundEvent.Unknown(raw, "group_chat_push_invalid")
        }
        // The sender is read only from body, trying fromUserId, userId and senderId in that order.
        // With none of them, fromUserId in the event is an empty string.
        val fromUserId = optLong(body, "fromUserId")
            ?: optLong(body, "userId")
            ?: optLong(body, "senderId")
        val senderId = fromUserId?.toString().orEmpty()
        // The raw extra element, body first, is folded into the content JSON by
        // ImMessageExtraCodec and is also kept for the merged object below.
        val wireExtra = body.get("extra") ?: root.get("extra")
        val contentJson = ImMessageExtraCodec.applyWireExtraToContentJson(
            ImMsgTypeCmdCodec.toContentJson(msgType, content),
            wireExtra,
        )
        // Time precedence is body sendTime, body receiveTime, then root sendTime. A parse result
        // of zero or less falls back to the local clock, so the event never carries a zero
        // sendTime.
        val sendTimeRaw = optString(body, "sendTime") ?: optString(body, "receiveTime")
            ?: optString(root, "sendTime")
        val sendTimeMs = parseImDateTimeToMillis(sendTimeRaw).takeIf { it > 0L } ?: System.currentTimeMillis()
        // Sequence resolution receives conversationSeq and seq (each body first, then root) plus
        // the msgId; how they are combined is up to ImConversationSeq.
        val conversationSeq = ImConversationSeq.resolve(
            conversationSeq = optLong(body, "conversationSeq") ?: optLong(root, "conversationSeq"),
            seq = optLong(body, "seq") ?: optLong(root, "seq"),
            msgId = msgId,
        )
        // Optional display fields are resolved from one object in which body wins and root fills
        // msgScope, labelId, senderNick and senderAvatar.
        val merged = JsonObject().apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            if (get("msgScope") == null) root.get("msgScope")?.let { add("msgScope", it) }
            if (get("labelId") == null) root.get("labelId")?.let { add("labelId", it) }
            if (get("senderNick") == null) root.get("senderNick")?.let { add("senderNick", it) }
            if (get("senderAvatar") == null) root.get("senderAvatar")?.let { add("senderAvatar", it) }
            if (get("extra") == null && wireExtra != null) add("extra", wireExtra)
        }
        // serverMsgId is the decimal msgId. content is the parsed content JSON, or null when that
        // text does not parse.
        return ImInboundEvent.MessageNew(
            serverMsgId = msgId.toString(),
            seq = conversationSeq,
            conversationId = conversationId,
            fromUserId = senderId,
            msgType = msgType,
            content = runCatching { JsonParser.parseString(contentJson) }.getOrNull(),
            sendTime = sendTimeMs,
            msgScope = resolveMsgScope(merged),
            labelId = resolveLabelId(merged),
            senderNick = resolveSenderNick(merged),
            senderAvatar = resolveSenderAvatar(merged),
        )
    }

    /** CMD=12：群聊应答；判定为群入站推送时按 CMD=11 解析，否则按单聊应答处理。 */
    private fun parseGroupChatResp(root: JsonObject, body: JsonObject, raw: String): ImInboundEvent {
        // A CMD 12 frame can be either the reply to a local group send or another user's group
        // message. It is treated as a send reply when it failed, carries a clientMsgId, or is a
        // bare success ack.
        val code = optInt(root, "code") ?: optInt(body, "code")
        // success turns false only when either layer explicitly says false or the code is a reject
        // code. A missing success with code 200 counts as success.
        val success = optBoolean(root, "success") != false && optBoolean(body, "success") != false && !isImBizRejectCode(code)
        if (!success || hasAckClientMsgId(root, body) || isSendSuccessAckOnly(root, body)) {
            return parseSingleChatResp(root, body, raw)
        }
        val groupIdWire = optLong(body, "groupId") ?: optLong(root, "groupId")
        val conversationId = resolvePushConversationId(body, root, groupIdWire)
        val conversationType = resolvePushConversationType(body, root)
        // With no group signal at all, the frame is handled as a single-chat reply. No group
        // signal means the type is not 1, the conversationId is not recognized as a group, and
        // there is no positive groupId.
        if (conversationType != 1 &&
            !ImConversationIds.isGroup(conversationId) &&
            (groupIdWire == null || groupIdWire <= 0L)
        ) {
            return parseSingleChatResp(root, body, raw)
        }
        // A group frame that is not an inbound push from another user, for example one sent by the
        // current user, also goes through the send-reply path.
        if (!isGroupChatInboundPush(root, body, conversationId, conversationType)) {
            return parseSingleChatResp(root, body, raw)
        }
        // Only at this point is the frame parsed as an inbound group message, the same way as CMD
        // 11.
        return parseGroupChatPush(body, root, raw)
    }

    /** CMD=30：群资料变更通知。 */
    private fun parseGroupProfileUpdated(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Body fields win. Root adds its other fields except cmd and data, so the envelope command
        // and the nested payload never enter the merged view.
        val merged = JsonObject().apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            root.entrySet().forEach { (key, value) ->
                if (key != "cmd" && key != "data" && get(key) == null) {
                    add(key, value)
                }
            }
        }
        val conversationId = optString(merged, "conversationId").orEmpty()
        // An explicit groupId wins; otherwise ImConversationIds derives one from the conversation
        // id. A missing or non-positive result rejects the notice.
        val groupId = optLong(merged, "groupId") ?: ImConversationIds.resolveGroupId(conversationId)
        if (groupId == null || groupId <= 0L) {
            return ImInboundEvent.Unknown(raw, "group_profile_updated_invalid")
        }
        val convType = optInt(merged, "conversationType")
        // Only a missing conversationType or the value 1 is accepted, e.g. conversationType 0
        // yields Unknown "group_profile_updated_not_group".
        if (convType != null && convType != 1) {
            return ImInboundEvent.Unknown(raw, "group_profile_updated_not_group")
        }
        // Example: with no conversationId and groupId 42, the id becomes
        // ImConversationIds.buildGroup(42) and conversationType defaults to 1. Blank names and
        // avatars become null, and updateTime defaults to 0.
        val resolvedConversationId = conversationId.ifEmpty { ImConversationIds.buildGroup(groupId) }
        return ImInboundEvent.GroupProfileUpdated(
            groupId = groupId,
            conversationId = resolvedConversationId,
            conversationType = convType ?: 1,
            groupName = optString(merged, "groupName")?.trim()?.takeIf { it.isNotEmpty() },
            groupAvatar = optString(merged, "groupAvatar")?.trim()?.takeIf { it.isNotEmpty() },
            msgScope = resolveMsgScope(merged),
            updateTime = optLong(merged, "updateTime") ?: 0L,
        )
    }

    /** CMD=28：系统通知推送。 */
    private fun parseSystemNotifyPush(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Uses the same body-wins merge as single-chat pushes, limited to the fields a system
        // notice uses.
        val merged = JsonObject().apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            if (get("msgId") == null) root.get("msgId")?.let { add("msgId", it) }
            if (get("content") == null) root.get("content")?.let { add("content", it) }
            if (get("conversationId") == null) root.get("conversationId")?.let { add("conversationId", it) }
            if (get("toUserId") == null) root.get("toUserId")?.let { add("toUserId", it) }
            if (get("unreadCount") == null) root.get("unreadCount")?.let { add("unreadCount", it) }
            if (get("lastMsgTime") == null) root.get("lastMsgTime")?.let { add("lastMsgTime", it) }
            if (get("sendTime") == null) root.get("sendTime")?.let { add("sendTime", it) }
            if (get("senderNick") == null) root.get("senderNick")?.let { add("senderNick", it) }
            if (get("senderAvatar") == null) root.get("senderAvatar")?.let { add("senderAvatar", it) }
        }
        val msgId = optLong(merged, "msgId")
        val conversationId = optString(merged, "conversationId").orEmpty()
        // A notice needs a positive msgId and a non-empty conversationId.
        if (msgId == null || msgId <= 0L || conversationId.isEmpty()) {
            return ImInboundEvent.Unknown(raw, "system_notify_push_invalid")
        }
        val contentRaw = optString(merged, "content").orEmpty()
        // ImSystemNotifyContentCodec decodes the content string into title, content, template code
        // and action fields.
        val parsed = ImSystemNotifyContentCodec.parse(contentRaw)
        // The notice time prefers sendTime and falls back to lastMsgTime; lastMsgTime in turn
        // falls back to the notice time, so both values are positive. Example: when only
        // lastMsgTime is present, both fields get its value.
        val sendTimeRaw = optString(merged, "sendTime") ?: optString(merged, "lastMsgTime")
        val notifyTimeMs = parseImDateTimeToMillis(sendTimeRaw).takeIf { it > 0L } ?: System.currentTimeMillis()
        val serverMsgTimeMs = parseImDateTimeToMillis(optString(merged, "lastMsgTime")).takeIf { it > 0L }
            ?: notifyTimeMs
        // seq is the msgId itself, and a missing or negative unreadCount becomes 0.
        return ImInboundEvent.SystemNotifyPush(
            serverMsgId = msgId.toString(),
            seq = msgId,
            conversationId = conversationId,
            toUserId = optLong(merged, "toUserId") ?: 0L,
            title = parsed.title,
            content = parsed.content,
            templateCode = parsed.templateCode,
            actionType = parsed.actionType,
            actionUrl = parsed.actionUrl,
            unreadCount = optInt(merged, "unreadCount")?.takeIf { it >= 0 } ?: 0,
            sendTime = notifyTimeMs,
            lastMsgTime = serverMsgTimeMs,
            senderNick = resolveSenderNick(merged),
            senderAvatar = resolveSenderAvatar(merged),
        )
    }

    /**
     * Login success must be explicitly true; root's flag is used when present and body's only
     * otherwise. On failure the message is the first non-empty of root message, body message, root
     * msg and body msg, and null when that is blank.
     */
    private fun parseLoginResp(root: JsonObject, body: JsonObject, raw: String): ImInboundEvent {
        val success = optBoolean(root, "success") ?: optBoolean(body, "success")
        if (success != true) {
            return ImInboundEvent.LoginFail(
                code = optInt(root, "code") ?: optInt(body, "code"),
                message = optString(root, "message").orEmpty().ifEmpty { optString(body, "message").orEmpty() }.ifEmpty {
                    optString(root, "msg").orEmpty().ifEmpty { optString(body, "msg").orEmpty() }
                }.takeIf { it.isNotBlank() },
            )
        }
        // The connection id prefers root. The heartbeat defaults to 60 seconds when neither layer
        // has a usable number.
        val connectionId = optString(root, "connectionId").orEmpty().ifEmpty { optString(body, "connectionId").orEmpty() }
        val heartbeat = optLong(root, "heartbeatIntervalSeconds")
            ?: optLong(body, "heartbeatIntervalSeconds")
            ?: 60L
        val conversations = parseConversationList(root, body)
        return ImInboundEvent.LoginResp(
            connectionId = connectionId,
            heartbeatIntervalSeconds = heartbeat,
            conversationList = conversations,
        )
    }

    /**
     * JsonHelper deserializes root's array when present, else body's. A missing list or a
     * deserialization failure gives an empty list, and the failure is logged.
     */
    private fun parseConversationList(root: JsonObject, body: JsonObject): List<ImConversationItemDto> {
        val arrayEl = when {
            root.get("conversationList")?.isJsonArray == true -> root.getAsJsonArray("conversationList")
            body.get("conversationList")?.isJsonArray == true -> body.getAsJsonArray("conversationList")
            else -> return emptyList()
        }
        return runCatching {
            JsonHelper.fromJsonType(arrayEl.toString(), object : TypeToken<List<ImConversationItemDto>>() {})
        }.onFailure { e ->
            Log.d(TAG, "conversationList 解析失败：${e.message}")
        }.getOrDefault(emptyList())
    }

    /**
     * A missing msgId becomes 0. The ack is OK unless either layer explicitly reports success
     * false.
     */
    private fun parseDeliverAckResp(root: JsonObject, body: JsonObject): ImInboundEvent {
        val msgId = optLong(root, "msgId") ?: optLong(body, "msgId") ?: 0L
        val success = optBoolean(root, "success")?.let { it } ?: true
        val ok = success && optBoolean(body, "success") != false
        return ImInboundEvent.DeliverAckResp(msgId, ok)
    }

    /** CMD=22：撤回通知。 */
    private fun parseRevoke(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Body fields win and root fills the rest, so revoke fields can sit at either level.
        val merged = mergeRevokePayload(body, root)
        // The id is tried as msgId, then serverMsgId, through the string reader, which keeps
        // digit-only strings as written; it then tries optLong on the same keys. If every attempt
        // fails the id is an empty string, and the event is still returned.
        val serverMsgId = optMsgIdAsString(merged, "msgId")
            .ifBlank { optMsgIdAsString(merged, "serverMsgId") }
            .ifBlank { optLong(merged, "msgId")?.toString().orEmpty() }
            .ifBlank { optLong(merged, "serverMsgId")?.toString().orEmpty() }
        // sessionId is accepted as an alternate conversation key. Missing numeric fields default
        // to 0 and missing text fields to empty strings.
        val conversationId = optString(merged, "conversationId").orEmpty()
            .ifBlank { optString(merged, "sessionId").orEmpty() }
        return ImInboundEvent.Revoke(
            serverMsgId = serverMsgId,
            conversationId = conversationId,
            revokeTime = optLong(merged, "revokeTime") ?: 0L,
            operatorId = optLong(merged, "operatorId") ?: 0L,
            operatorNickname = optString(merged, "operatorNickname") ?: "",
            originalSenderId = optLong(merged, "originalSenderId") ?: 0L,
            originalSenderNickname = optString(merged, "originalSenderNickname") ?: "",
            recallType = optString(merged, "recallType") ?: "",
            noticeTemplate = optString(merged, "noticeTemplate") ?: "",
        )
    }

    /** CMD=26：撤回应答。 */
    private fun parseMessageRevokeResp(root: JsonObject, body: JsonObject, raw: String): ImInboundEvent {
        // Unlike login, a missing success counts as true here.
        val success = optBoolean(root, "success") ?: optBoolean(body, "success") ?: true
        // The id is read as text, body first, and converted to Long. Text that does not convert
        // falls through to optLong on body, then root, then 0.
        val msgId = optMsgIdAsString(body, "msgId")
            .ifBlank { optMsgIdAsString(root, "msgId") }
            .toLongOrNull()
            ?: optLong(body, "msgId")
            ?: optLong(root, "msgId")
            ?: 0L
        val errorMessage = optString(root, "message").orEmpty().ifBlank { optString(body, "message").orEmpty() }
        // A failed revoke is logged and still returned as RevokeResp with success false.
        if (!success) {
            Log.d(TAG, "撤回响应失败 msgId=$msgId: $errorMessage")
        }
        return ImInboundEvent.RevokeResp(
            msgId = msgId,
            success = success,
            message = errorMessage,
        )
    }

    /** CMD=27：消息推送，按会话类型分发到群聊或单聊解析。 */
    private fun parseMessagePush(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Same routing rule as CMD 5: type 1 goes to the group parser, and everything else goes
        // through the single-chat path, which checks the type again.
        return if (resolvePushConversationType(body, root) == 1) {
            parseGroupChatPush(body, root, raw)
        } else {
            parseSingleChatPush(body, root, raw)
        }
    }

    private fun parseOfflinePull(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Body's messages array wins over root's. No array at all yields an empty OfflineMessages,
        // not Unknown.
        val messagesEl = when {
            body.get("messages")?.isJsonArray == true -> body.getAsJsonArray("messages")
            root.get("messages")?.isJsonArray == true -> root.getAsJsonArray("messages")
            else -> return ImInboundEvent.OfflineMessages(emptyList())
        }
        // Non-object elements and items that parseMessageItem rejects are dropped silently, so the
        // result can be shorter than the input array.
        val list = messagesEl.mapNotNull { el ->
            if (!el.isJsonObject) return@mapNotNull null
            val item = el.asJsonObject
            parseMessageItem(item)
        }
        return ImInboundEvent.OfflineMessages(list)
    }

    /**
     * Builds a message event from one flat object and is used for single-chat pushes and offline
     * items. It returns null instead of Unknown so each caller chooses how to report a rejected
     * item.
     */
    private fun parseMessageItem(item: JsonObject): ImInboundEvent.MessageNew? {
        // selfId is read at parse time, so the peer and the built conversation id depend on who is
        // logged in when the frame is parsed.
        val selfId = CurrentUserHolder.getUserId()
        val fromUserId = optLong(item, "fromUserId") ?: optLong(item, "userId")
        val toUserId = optLong(item, "toUserId")
        val msgId = optLong(item, "msgId")
        val msgType = ImMsgTypeCmdCodec.fromCmdCode(optInt(item, "msgType"))
        val content = optString(item, "content").orEmpty()
        // 对端：发送者不是自己时取发送者，接收者无效或是自己时也回退到发送者
        val peerId = if (fromUserId != null && fromUserId > 0L && fromUserId != selfId ||
            (toUserId == null || toUserId <= 0L || toUserId == selfId) && fromUserId != null
        ) {
            // Because && binds tighter than ||, the sender is the peer when it is positive and not
            // self, or when the receiver is missing, not positive or self while a sender exists.
            fromUserId
        } else {
            // Example with selfId 100: from 200 to 100 gives peer 200 from the sender branch; from
            // 100 to 200 gives peer 200 from this receiver branch.
            toUserId
        }
        // The wire conversationId wins. Otherwise ImP2pConversationIds builds one from the self
        // and peer ids, which requires both to be positive; an empty id makes the item invalid
        // below.
        val conversationId = optString(item, "conversationId").orEmpty().ifEmpty {
            if (selfId > 0L && peerId != null && peerId > 0L) {
                ImP2pConversationIds.build(selfId, peerId)
            } else {
                ""
            }
        }
        if (conversationId.isEmpty() || msgId == null || msgId <= 0L) {
            return null
        }
        // The sender text is fromUserId, or userId when that is missing; with neither, the peer id
        // is used.
        val senderId = fromUserId?.toString().orEmpty().ifEmpty { peerId?.toString().orEmpty() }
        // The whole item object is handed to ImMessageExtraCodec as the wire extra source.
        val contentJson = ImMessageExtraCodec.applyWireExtraToContentJson(
            ImMsgTypeCmdCodec.toContentJson(msgType, content),
            item,
        )
        // sendTime wins over receiveTime. An unparseable or non-positive time becomes the local
        // clock.
        val sendTimeRaw = optString(item, "sendTime") ?: optString(item, "receiveTime")
        val sendTimeMs = parseImDateTimeToMillis(sendTimeRaw).takeIf { it > 0L } ?: System.currentTimeMillis()
        val conversationSeq = ImConversationSeq.resolve(
            conversationSeq = optLong(item, "conversationSeq"),
            seq = optLong(item, "seq"),
            msgId = msgId,
        )
        return ImInboundEvent.MessageNew(
            serverMsgId = msgId.toString(),
            seq = conversationSeq,
            conversationId = conversationId,
            fromUserId = senderId,
            msgType = msgType,
            content = contentJson.let { text -> runCatching { JsonParser.parseString(text) }.getOrNull() },
            sendTime = sendTimeMs,
            msgScope = resolveMsgScope(item),
            labelId = resolveLabelId(item),
            senderNick = resolveSenderNick(item),
            senderAvatar = resolveSenderAvatar(item),
            )
    }

    /** CMD=6：单聊发送应答；失败时返回 [ImInboundEvent.MessageSendFailed]。 */
    private fun parseSingleChatResp(root: JsonObject, body: JsonObject, raw: String): ImInboundEvent {
        // The failure test matches CMD 12: an explicit false in either layer, or a code other than
        // 0 or 200. Example: code 403 with success true still fails.
        val code = optInt(root, "code") ?: optInt(body, "code")
        val success = optBoolean(root, "success") != false && optBoolean(body, "success") != false && !isImBizRejectCode(code)
        if (!success) {
            // Error text order is root message, body message, root msg, body msg. Fields missing
            // in both layers give empty strings, and the code defaults to 0.
            val errorMessage = optString(root, "message").orEmpty().ifEmpty { optString(body, "message").orEmpty() }
                .ifEmpty { optString(root, "msg").orEmpty().ifEmpty { optString(body, "msg").orEmpty() } }
            val conversationId = optString(root, "conversationId").orEmpty().ifEmpty { optString(body, "conversationId").orEmpty() }
            val clientMsgId = optString(root, "clientMsgId").orEmpty().ifEmpty { optString(body, "clientMsgId").orEmpty() }
            return ImInboundEvent.MessageSendFailed(
                message = errorMessage,
                conversationId = conversationId,
                clientMsgId = clientMsgId,
                code = code ?: 0,
            )
        }
        // A successful reply needs a positive msgId, root first; otherwise the result is Unknown
        // "single_chat_resp_no_msgId".
        val msgId = optLong(root, "msgId") ?: optLong(body, "msgId")
        if (msgId != null && msgId > 0L) {
            val conversationId = optString(root, "conversationId").orEmpty().ifEmpty { optString(body, "conversationId").orEmpty() }
        // Sender and receiver ids prefer body, while conversationId and clientMsgId prefer root.
        val fromUserId = optLong(body, "fromUserId")?.toString().orEmpty()
            .ifEmpty { optLong(root, "fromUserId")?.toString().orEmpty() }
        val toUserId = optLong(body, "toUserId")?.toString().orEmpty()
            .ifEmpty { optLong(root, "toUserId")?.toString().orEmpty() }
        val content = optString(body, "content").orEmpty().ifEmpty { optString(root, "content").orEmpty() }
        val msgType = ImMsgTypeCmdCodec.fromCmdCode(optInt(body, "msgType") ?: optInt(root, "msgType"))
        // Body sendTime wins over root's. A non-positive parse result falls back to the local
        // clock.
        val sendTimeMs = parseImDateTimeToMillis(optString(body, "sendTime") ?: optString(root, "sendTime"))
            .takeIf { it > 0L } ?: System.currentTimeMillis()
        // msgScope is read from body, and from root only when body lacks it.
        val merged = JsonObject().apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            if (get("msgScope") == null) root.get("msgScope")?.let { add("msgScope", it) }
            if (get("labelId") == null) root.get("labelId")?.let { add("labelId", it) }
        }
        val clientMsgId = optString(root, "clientMsgId").orEmpty().ifEmpty { optString(body, "clientMsgId").orEmpty() }
        val conversationSeq = ImConversationSeq.resolve(
            conversationSeq = optLong(body, "conversationSeq") ?: optLong(root, "conversationSeq"),
            seq = optLong(body, "seq") ?: optLong(root, "seq"),
            msgId = msgId,
        )
        return ImInboundEvent.MessageAck(
            clientMsgId = clientMsgId,
            serverMsgId = msgId.toString(),
            seq = conversationSeq,
            conversationId = conversationId,
            fromUserId = fromUserId,
            toUserId = toUserId,
            content = content,
            msgType = msgType,
            sendTime = sendTimeMs,
            msgScope = resolveMsgScope(merged),
        )
        }
        return ImInboundEvent.Unknown(raw, "single_chat_resp_no_msgId")
    }

    /**
     * Reads only body, which is the root itself when there is no data wrapper. readSeq wins over
     * msgId, both missing gives 0, and an empty conversationId is passed through.
     */
    private fun parseReceiptRead(body: JsonObject, raw: String): ImInboundEvent {
        val conversationId = optString(body, "conversationId").orEmpty()
        val readUpTo = optLong(body, "readSeq") ?: optLong(body, "msgId") ?: 0L
        return ImInboundEvent.ReceiptRead(conversationId, readUpTo)
    }

    private fun parseCallInvite(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Every call handler reads from the layered merge of signalData, body and root, so a field
        // can arrive at any of those levels.
        val merged = mergeCallPayload(body, root)
        val roomId = optString(merged, "roomId").orEmpty()
        val caller = optLong(merged, "fromUserId") ?: 0L
        val callee = optLong(merged, "toUserId") ?: 0L
        // Defaults are mediaType "audio" and SDP type "offer"; caller and callee default to 0.
        val mediaType = optString(merged, "mediaType").orEmpty().ifEmpty { "audio" }
        val sdp = optString(merged, "sdp").orEmpty()
        val sdpType = optString(merged, "type").orEmpty().ifEmpty { "offer" }
        // An invite is accepted with either a room id or an SDP; when both are empty it is logged
        // as invalid and returns Unknown. Both outcomes are logged through ImCallTrafficLogger,
        // which receives the SDP length rather than the SDP text.
        val hasOfferFields = roomId.isNotEmpty() || sdp.isNotEmpty()
        if (!hasOfferFields) {
            ImCallTrafficLogger.logInviteParsed(roomId, caller, callee, mediaType, sdp.length, false, "invite_invalid")
            return ImInboundEvent.Unknown(raw, "call_invite_invalid")
        }
        ImCallTrafficLogger.logInviteParsed(roomId, caller, callee, mediaType, sdp.length, true)
        return ImInboundEvent.CallInvite(roomId, caller, callee, mediaType, sdp, sdpType)
    }

    /**
     * Ringing has no validity check: a missing roomId, calleeId or mediaType becomes "", 0 or "".
     */
    private fun parseCallRinging(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        val roomId = optString(merged, "roomId").orEmpty()
        val calleeId = optLong(merged, "calleeId") ?: 0L
        val mediaType = optString(merged, "mediaType").orEmpty()
        return ImInboundEvent.CallRinging(roomId, calleeId, mediaType)
    }

    /**
     * An offer SDP requires both roomId and sdp; a missing type defaults to "offer".
     */
    private fun parseCallOfferSdp(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        val roomId = optString(merged, "roomId").orEmpty()
        val sdp = optString(merged, "sdp").orEmpty()
        val sdpType = optString(merged, "type").orEmpty().ifEmpty { "offer" }
        if (roomId.isEmpty() || sdp.isEmpty()) return ImInboundEvent.Unknown(raw, "call_offer_sdp_invalid")
        return ImInboundEvent.CallOfferSdp(roomId, sdp, sdpType)
    }

    /**
     * Answered, rejected and timeout events carry only roomId, which may be empty.
     */
    private fun parseCallAnswered(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        return ImInboundEvent.CallAnswered(optString(merged, "roomId").orEmpty())
    }

    /**
     * Same checks as the offer, but the type defaults to "answer".
     */
    private fun parseCallAnswerSdp(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        val roomId = optString(merged, "roomId").orEmpty()
        val sdp = optString(merged, "sdp").orEmpty()
        val sdpType = optString(merged, "type").orEmpty().ifEmpty { "answer" }
        if (roomId.isEmpty() || sdp.isEmpty()) return ImInboundEvent.Unknown(raw, "call_answer_sdp_invalid")
        return ImInboundEvent.CallAnswerSdp(roomId, sdp, sdpType)
    }

    private fun parseCallRejected(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        return ImInboundEvent.CallRejected(optString(merged, "roomId").orEmpty())
    }

    /**
     * Requires roomId and candidate. sdpMid defaults to "" and sdpMLineIndex to 0.
     */
    private fun parseCallIceCandidate(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        val roomId = optString(merged, "roomId").orEmpty()
        val candidate = optString(merged, "candidate").orEmpty()
        val sdpMid = optString(merged, "sdpMid").orEmpty()
        val sdpMLineIndex = optInt(merged, "sdpMLineIndex") ?: 0
        if (roomId.isEmpty() || candidate.isEmpty()) return ImInboundEvent.Unknown(raw, "call_ice_invalid")
        return ImInboundEvent.CallIceCandidate(roomId, candidate, sdpMid, sdpMLineIndex)
    }

    /**
     * Reason precedence is reason, then endReason, then "normal".
     */
    private fun parseCallEnded(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        val reason = optString(merged, "reason").orEmpty().ifEmpty {
            optString(merged, "endReason").orEmpty()
        }.ifEmpty { "normal" }
        return ImInboundEvent.CallEnded(optString(merged, "roomId").orEmpty(), reason)
    }

    private fun parseCallTimeout(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        return ImInboundEvent.CallTimeout(optString(merged, "roomId").orEmpty())
    }

    /**
     * Busy passes an empty reason on as "".
     */
    private fun parseCallBusy(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        val merged = mergeCallPayload(body, root)
        return ImInboundEvent.CallBusy(
            roomId = optString(merged, "roomId").orEmpty(),
            reason = optString(merged, "reason").orEmpty(),
        )
    }

    /**
     * Any outcome other than an explicit true becomes a failed ReconnectResp with an empty
     * connection id and the 60-second default.
     */
    private fun parseReconnectResp(root: JsonObject, body: JsonObject, raw: String): ImInboundEvent {
        val success = optBoolean(root, "success") ?: optBoolean(body, "success")
        if (success != true) return ImInboundEvent.ReconnectResp(false, "", 60L)
        val connectionId = optString(root, "connectionId").orEmpty().ifEmpty { optString(body, "connectionId").orEmpty() }
        val hb = optLong(root, "heartbeatIntervalSeconds") ?: optLong(body, "heartbeatIntervalSeconds") ?: 60L
        return ImInboundEvent.ReconnectResp(true, connectionId, hb)
    }

    /** CMD=29：通话媒体状态更新。 */
    private fun parseCallMediaUpdate(body: JsonObject, root: JsonObject, raw: String): ImInboundEvent {
        // Requires roomId and a trimmed, non-empty action.
        val merged = mergeCallPayload(body, root)
        val roomId = optString(merged, "roomId").orEmpty()
        val action = optString(merged, "action").orEmpty().trim()
        if (roomId.isEmpty() || action.isEmpty()) return ImInboundEvent.Unknown(raw, "call_media_update_invalid")
        // cameraEnabled stays null when the key is absent. It is also null when the key is present
        // but not readable as a boolean, e.g. "maybe".
        val cameraEnabled = if (merged.has("cameraEnabled")) {
            optBoolean(merged, "cameraEnabled")
        } else {
            null
        }
        return ImInboundEvent.CallMediaUpdate(roomId, action, cameraEnabled)
    }

    /**
     * signalData is a JSON document carried as text, and body's copy wins over root's. A blank
     * value gives null, and text that is not a JSON object is logged and also gives null.
     */
    private fun parseSignalDataRoot(body: JsonObject, root: JsonObject): JsonObject? {
        val raw = optString(body, "signalData").orEmpty().ifEmpty {
            optString(root, "signalData").orEmpty()
        }
        if (raw.isBlank()) return null
        return runCatching { JsonParser.parseString(raw).asJsonObject }
            .onFailure { e -> Log.d(TAG, "signalData 解析失败：${e.message}") }
            .getOrNull()
    }

    /**
     * Returns the `data` object when it is a JSON object. Otherwise, including when data is a
     * string or an array, the root is returned.
     */
    private fun payloadBody(root: JsonObject): JsonObject {
        return root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: root
    }

    /** 带 `event` 字段的会话事件（KICKED / CALL_RESP）。 */
    private fun parseSessionEvent(root: JsonObject, raw: String): ImInboundEvent? {
        // The event name is trimmed and matched case-insensitively. Frames without a non-empty
        // event, and events with any other name, return null so parseInbound continues with cmd
        // routing.
        val eventName = optString(root, "event")?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        if (eventName.equals("KICKED", ignoreCase = true)) {
            // Kick details come from root only, with 0 as the default for the numbers.
            val kicked = ImInboundEvent.SessionKicked(
                message = optString(root, "message").orEmpty(),
                userId = optLong(root, "userId") ?: 0L,
                clientType = optInt(root, "clientType") ?: 0,
            )
            ImCallTrafficLogger.logSessionKicked(kicked.message, kicked.userId, kicked.clientType)
            return kicked
        }
        if (eventName.equals("CALL_RESP", ignoreCase = true)) {
            // CALL_RESP reads success from root first, defaulting to false. The roomId comes from
            // the layered call merge.
            val body = payloadBody(root)
            val merged = mergeCallPayload(body, root)
            val success = optBoolean(root, "success") ?: optBoolean(body, "success") ?: false
            val message = optString(root, "message").orEmpty().ifEmpty {
                optString(body, "message").orEmpty()
            }
            val resp = ImInboundEvent.CallResponse(
                success = success,
                message = message,
                roomId = optString(merged, "roomId").orEmpty(),
            )
            ImCallTrafficLogger.logCallResponse(resp.success, resp.message, resp.roomId)
            return resp
        }
        return null
    }

    /**
     * Layers are ordered highest priority first. The signalData payload comes first (its data
     * object, falling back to signalData's own top level), then body with root as fallback.
     * Without signalData only the body/root layer remains.
     */
    private fun mergeCallPayload(body: JsonObject, root: JsonObject): JsonObject {
        val layers = buildList {
            parseSignalDataRoot(body, root)?.let { signal ->
                add(payloadBody(signal) to signal)
            }
            add(body to root)
        }
        return mergeCallFields(layers)
    }

    /**
     * The first pass copies every primary field in layer order and skips the signalData text; a
     * later layer overwrites only keys that are still missing or empty. Example: signalData roomId
     * "r1" with body roomId "" keeps "r1"; signalData roomId "" with body roomId "r2" ends with
     * "r2".
     */
    private fun mergeCallFields(layers: List<Pair<JsonObject, JsonObject>>): JsonObject {
        val merged = JsonObject()
        layers.forEach { (primary, fallback) ->
            primary.entrySet().forEach { (key, value) ->
                if (key == "signalData") return@forEach
                if (!merged.has(key) || callFieldValueEmpty(merged, key)) {
                    merged.add(key, value)
                }
            }
        }
        // The second pass fills only the CALL_FIELD_KEYS that are still missing or empty, trying
        // each layer's primary and then its fallback object. JSON null values are never copied
        // here, and this pass is how root-level call fields reach the result when a separate body
        // exists.
        layers.forEach { (primary, fallback) ->
            CALL_FIELD_KEYS.forEach { key ->
                if (merged.has(key) && !callFieldValueEmpty(merged, key)) {
                    return@forEach
                }
                listOf(primary, fallback).forEach { source ->
                    if (merged.has(key) && !callFieldValueEmpty(merged, key)) {
                        return@forEach
                    }
                    val el = source.get(key) ?: return@forEach
                    if (!el.isJsonNull) {
                        merged.add(key, el)
                    }
                }
            }
        }
        return merged
    }

    /**
     * A key counts as empty when it is absent, JSON null, or empty text with no readable number. A
     * present, non-null sdpMLineIndex counts as filled whatever it holds.
     */
    private fun callFieldValueEmpty(merged: JsonObject, key: String): Boolean {
        val el = merged.get(key) ?: return true
        if (el.isJsonNull) return true
        if (key == "sdpMLineIndex") return false
        // Any number, boolean, object or array reads as non-empty text here, so only an empty
        // string value reaches the number checks and counts as empty.
        val text = optString(merged, key).orEmpty()
        if (text.isNotEmpty()) return false
        if (optLong(merged, key) != null) return false
        if (optInt(merged, key) != null) return false
        return true
    }

    /**
     * Body wins, and root contributes only keys that body lacks, minus the envelope keys cmd and
     * data.
     */
    private fun mergeRevokePayload(body: JsonObject, root: JsonObject): JsonObject {
        return JsonObject().apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            root.entrySet().forEach { (key, value) ->
                if (key != "cmd" && key != "data" && !has(key)) {
                    add(key, value)
                }
            }
        }
    }

    /**
     * Decides whether a CMD 12 frame is another user's group message. Send acks are excluded
     * first. A positive sender id then decides on its own, returning true only when it differs
     * from the current user; without one, the frame needs some message payload and a group signal.
     */
    private fun isGroupChatInboundPush(
        root: JsonObject,
        body: JsonObject,
        conversationId: String,
        conversationType: Int = resolvePushConversationType(body, root),
    ): Boolean {
        if (hasAckClientMsgId(root, body) || isSendSuccessAckOnly(root, body)) return false
        if (conversationType == 1) {
            val fromUserId = optLong(body, "fromUserId")
                ?: optLong(body, "userId")
                ?: optLong(body, "senderId")
                ?: optLong(root, "fromUserId")
            val selfId = CurrentUserHolder.getUserId()
            if (fromUserId != null && fromUserId > 0L) {
                return fromUserId != selfId
            }
        }
        val fromUserId = optLong(body, "fromUserId")
            ?: optLong(body, "userId")
            ?: optLong(body, "senderId")
            ?: optLong(root, "fromUserId")
        val selfId = CurrentUserHolder.getUserId()
        if (fromUserId != null && fromUserId > 0L) {
            return fromUserId != selfId
        }
        // fromUserId can still be non-null here when it is 0 or negative, and that counts as
        // payload.
        val hasReceiverPayload = optString(body, "content").orEmpty().isNotEmpty() ||
            optString(root, "content").orEmpty().isNotEmpty() ||
            optInt(body, "msgType") != null ||
            optInt(root, "msgType") != null ||
            fromUserId != null
        if (!hasReceiverPayload) return false
        // The group signal is a conversationId that ImConversationIds recognizes as a group, or
        // any groupId number in body or root, including 0.
        val isGroup = ImConversationIds.isGroup(conversationId) ||
            optLong(body, "groupId") != null ||
            optLong(root, "groupId") != null
        return isGroup
    }

    /**
     * A non-blank clientMsgId in root or body marks the frame as the reply to a local send.
     */
    private fun hasAckClientMsgId(root: JsonObject, body: JsonObject): Boolean {
        val clientMsgId = optString(root, "clientMsgId").orEmpty().ifEmpty { optString(body, "clientMsgId").orEmpty() }
        return clientMsgId.isNotBlank()
    }

    /**
     * A bare ack needs at least one explicit true success, no explicit false, a positive msgId,
     * and none of content, msgType or a positive sender id.
     */
    private fun isSendSuccessAckOnly(root: JsonObject, body: JsonObject): Boolean {
        val success = optBoolean(root, "success") != false && optBoolean(body, "success") != false
        if (!success || (optBoolean(root, "success") != true && optBoolean(body, "success") != true)) {
            return false
        }
        val msgId = optLong(root, "msgId") ?: optLong(body, "msgId")
        if (msgId == null || msgId <= 0L) return false
        return !hasGroupInboundPushMessageBody(root, body)
    }

    private fun hasGroupInboundPushMessageBody(root: JsonObject, body: JsonObject): Boolean {
        val content = optString(body, "content").orEmpty().ifEmpty { optString(root, "content").orEmpty() }
        if (content.isNotEmpty()) return true
        if (optInt(body, "msgType") != null || optInt(root, "msgType") != null) return true
        val fromUserId = optLong(body, "fromUserId")
            ?: optLong(body, "userId")
            ?: optLong(body, "senderId")
            ?: optLong(root, "fromUserId")
        return fromUserId != null && fromUserId > 0L
    }

    /**
     * null counts as no rejection. 0 and 200 are success codes, and any other code, e.g. 500, is a
     * rejection.
     */
    private fun isImBizRejectCode(code: Int?): Boolean {
        if (code == null) return false
        return code != 0 && code != 200
    }

    /**
     * Order is body conversationId, root conversationId, then the group id built from groupId. The
     * result is empty when none of them exist.
     */
    private fun resolvePushConversationId(body: JsonObject, root: JsonObject, groupId: Long?): String {
        val conversationId = optString(body, "conversationId").orEmpty().ifEmpty {
            optString(root, "conversationId").orEmpty()
        }
        if (conversationId.isNotEmpty()) return conversationId
        return groupId?.let { ImConversationIds.buildGroup(it) }.orEmpty()
    }

    /**
     * An explicit conversationType of 1 or 0 wins. Other values such as 2 are ignored, and the
     * type is inferred from the conversation id, then from a positive groupId, else it is 0.
     */
    private fun resolvePushConversationType(body: JsonObject, root: JsonObject): Int {
        val explicit = optInt(body, "conversationType") ?: optInt(root, "conversationType")
        if (explicit == 1) return 1
        if (explicit == 0) return 0
        val conversationId = optString(body, "conversationId").orEmpty().ifEmpty {
            optString(root, "conversationId").orEmpty()
        }
        if (conversationId.isNotEmpty()) {
            return ImConversationIds.inferConversationType(conversationId)
        }
        val groupId = optLong(body, "groupId") ?: optLong(root, "groupId")
        return if (groupId != null && groupId > 0L) {
            1
        } else {
            0
        }
    }

    /**
     * Returns digit-only ids as written without going through Long, so leading zeros and values
     * longer than a Long are kept. Other text such as "-5" goes through Long parsing, and
     * non-primitives and nulls give "".
     */
    private fun optMsgIdAsString(obj: JsonObject, key: String): String {
        val el = obj.get(key) ?: return ""
        if (el.isJsonNull || !el.isJsonPrimitive) return ""
        val primitive = el.asJsonPrimitive
        return when {
            primitive.isString -> {
                val text = primitive.asString.trim()
                if (text.isNotEmpty() && text.all { it.isDigit() }) {
                    text
                } else {
                    text.toLongOrNull()?.toString() ?: optLong(obj, key)?.toString().orEmpty()
                }
            }
            // For JSON numbers the printed form is used when it is digits only. Otherwise, e.g.
            // 12.0, the Long value is tried, and a result of "0" falls through to optLong.
            primitive.isNumber -> {
                val text = primitive.asString.trim()
                if (text.isNotEmpty() && text.all { it.isDigit() }) {
                    text
                } else {
                    runCatching { primitive.asLong.toString() }.getOrNull()
                        ?.takeIf { it.isNotEmpty() && it != "0" }
                        ?: optLong(obj, key)?.toString().orEmpty()
                }
            }
            else -> ""
        }
    }

    /**
     * Numbers and booleans come back as their text and objects or arrays as serialized JSON, so
     * callers can read a string field that was sent as another type.
     */
    private fun optString(obj: JsonObject, key: String): String? {
        val el = obj.get(key) ?: return null
        if (el.isJsonNull) return null
        return if (el.isJsonPrimitive) el.asString else el.toString()
    }

    private fun optPrimitive(obj: JsonObject, key: String): JsonPrimitive? {
        val el = obj.get(key) ?: return null
        if (el.isJsonNull || !el.isJsonPrimitive) return null
        return el.asJsonPrimitive
    }

    /**
     * The early returns exit optLong itself, not just the runCatching block, because runCatching
     * is inline. Non-number values are read as text and parsed, e.g. "42" gives 42 and "4.2" gives
     * null; anything that throws, such as an object, gives null.
     */
    private fun optLong(obj: JsonObject, key: String): Long? {
        return runCatching {
            val el = obj.get(key) ?: return null
            if (el.isJsonNull) return null
            if (el.isJsonPrimitive && el.asJsonPrimitive.isNumber) {
                el.asLong
            } else {
                el.asString.toLongOrNull()
            }
        }.getOrElse { null }
    }

    /**
     * Same rules as optLong but for Int; numeric text outside the Int range gives null.
     */
    private fun optInt(obj: JsonObject, key: String): Int? {
        return runCatching {
            val el = obj.get(key) ?: return null
            if (el.isJsonNull) return null
            if (el.isJsonPrimitive && el.asJsonPrimitive.isNumber) {
                el.asInt
            } else {
                el.asString.toIntOrNull()
            }
        }.getOrElse { null }
    }

    /**
     * Accepts booleans, numbers (any non-zero value is true, e.g. 2) and the listed words, trimmed
     * and case-insensitive. Any other text gives null, so callers apply their own default.
     */
    private fun optBoolean(obj: JsonObject, key: String): Boolean? {
        val primitive = optPrimitive(obj, key) ?: return null
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> primitive.asDouble != 0.0
            primitive.isString -> {
                when (primitive.asString.trim().lowercase()) {
                    "true", "1", "ok", "yes", "y" -> true
                    "false", "0", "no", "n" -> false
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Only the value 1 is kept; missing, 0, 2 and unparseable values all map to 0.
     */
    private fun resolveMsgScope(obj: JsonObject): Int {
        val scope = optInt(obj, "msgScope")
        return if (scope == 1) {
            1
        } else {
            0
        }
    }

    /**
     * The first non-null of the four nickname keys wins, even when it is empty.
     */
    private fun resolveSenderNick(obj: JsonObject): String? {
        return optString(obj, "senderNick")
            ?: optString(obj, "senderNickname")
            ?: optString(obj, "nickName")
            ?: optString(obj, "nickname")
    }

    /**
     * Same first-non-null rule, with senderAvatar before avatar.
     */
    private fun resolveSenderAvatar(obj: JsonObject): String? {
        return optString(obj, "senderAvatar")
            ?: optString(obj, "avatar")
    }

    /**
     * A missing labelId becomes an empty string.
     */
    private fun resolveLabelId(obj: JsonObject): String {
        return optString(obj, "labelId").orEmpty()
    }

    companion object {
        /**
         * Keys the second merge pass can fill from fallback objects; fields outside this list come
         * only from the primary objects.
         */
        private val CALL_FIELD_KEYS = listOf(
            "roomId",
            "fromUserId",
            "toUserId",
            "mediaType",
            "sdp",
            "type",
            "candidate",
            "sdpMid",
            "sdpMLineIndex",
            "endReason",
            "reason",
            "calleeId",
        )
        private const val TAG = "ImCmdMessageParser"
    }
}
