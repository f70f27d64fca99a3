/*
 * Moves reply-quote and mention data between a message's local content JSON and the wire extra
 * object. Inbound, replyTo and mentions are taken from extra (an object or a JSON string), or from
 * top-level payload fields. They are merged into the content JSON and fill only fields that are
 * missing locally. Outbound, buildWireExtraFromContentJson reads the local quote and mentions
 * through ImReplyQuoteCodec and ImMentionCodec and emits a versioned object. The object keeps no
 * state, and only sender-name resolution reads the session user id.
 */
package com.ixrivel.service.im.protocol

import app.location2.JsonHelper
import app.util3.AuthSession
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ImMessageExtraCodec {
    private const val KEY_VERSION = "version"
    private const val KEY_REPLY_TO = "replyTo"
    private const val KEY_MENTIONS = "mentions"
    private const val KEY_MESSAGE_ID = "messageId"
    private const val KEY_SERVER_MSG_ID = "serverMsgId"
    private const val KEY_SENDER_NAME = "senderName"
    private const val KEY_PREVIEW = "preview"
    private const val KEY_MEDIA_URL = "mediaUrl"
    private const val KEY_THUMB_URL = "thumbUrl"
    private const val KEY_REVOKED = "revoked"
    private const val KEY_MSG_TYPE = "msgType"
    /**
     * Written as the version field of every extra built here; nothing in this object reads it
     * back.
     */
    const val VERSION = 1

    /**
     * 将引用字段（quote*）组装后合并进 ContentJson 的 `replyTo`；status 为 3 时标记撤回。
     */
    fun applyHistoryQuoteFields(
        contentJson: String,
        quoteMessageId: Long?,
        quoteStatus: Int?,
        quoteSenderId: Long?,
        quoteSenderNickname: String?,
        quoteMsgType: Int?,
        quoteSummary: String?
    ): String {
        // A null or non-positive quote id means there is no quote, so every other quote argument
        // is ignored and the content comes back untouched.
        if (quoteMessageId == null || quoteMessageId <= 0L) {
            return contentJson
        }
        // The object is shaped like a wire replyTo so the shared merge maps summary to preview,
        // messageType to msgType and status 3 to revoked.
        val obj = JsonObject()
        obj.addProperty(KEY_MESSAGE_ID, quoteMessageId)
        quoteStatus?.let { obj.addProperty("status", it) }
        // Zero or negative sender ids and message types are dropped, as are nickname and summary
        // values that are blank after trimming.
        quoteSenderId?.takeIf { it > 0L }?.let { obj.addProperty("senderId", it) }
        quoteSenderNickname
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { obj.addProperty("senderNickname", it) }
        quoteMsgType?.takeIf { it > 0 }?.let { obj.addProperty("messageType", it) }
        quoteSummary
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { obj.addProperty("summary", it) }
        return mergeWireReplyToIntoContentJson(contentJson, obj)
    }

    /**
     * 从 extra（对象或 JSON 字符串）中抽取 replyTo 与 mentions，合并进本地 ContentJson。
     */
    fun applyWireExtraToContentJson(contentJson: String, extra: JsonElement?): String {
        // The reply merge and the mention merge run independently, so a failure in one leaves only
        // that step's output unchanged.
        var out = contentJson
        val wireReplyTo = extractWireReplyTo(extra)
        if (wireReplyTo != null) {
            out = mergeWireReplyToIntoContentJson(out, wireReplyTo)
        }
        val wireMentions = extractWireMentions(extra)
        if (wireMentions != null) {
            out = mergeWireMentionsIntoContentJson(out, wireMentions)
        }
        return out
    }

    /**
     * 优先取 extra 内的 replyTo / mentions，缺失时回退到 payload 顶层字段，合并进 ContentJson。
     */
    fun applyWireExtraToContentJson(contentJson: String, payload: JsonObject): String {
        var out = contentJson
        var wireReplyTo = extractWireReplyTo(payload.get("extra"))
        if (wireReplyTo == null) {
            wireReplyTo = payload.get(KEY_REPLY_TO)?.takeIf { it.isJsonObject }?.asJsonObject
        }
        if (wireReplyTo != null) {
            out = mergeWireReplyToIntoContentJson(out, wireReplyTo)
        }
        var wireMentions = extractWireMentions(payload.get("extra"))
        if (wireMentions == null) {
            // Only a missing or non-array value falls through the aliases. An empty top-level
            // mentions array stops the chain, and the merge then leaves the content unchanged.
            wireMentions = payload.get(KEY_MENTIONS)?.takeIf { it.isJsonArray }?.asJsonArray
                ?: payload.get("mentionUserIds")?.takeIf { it.isJsonArray }?.asJsonArray
                ?: payload.get("atUserIds")?.takeIf { it.isJsonArray }?.asJsonArray
        }
        if (wireMentions != null) {
            out = mergeWireMentionsIntoContentJson(out, wireMentions)
        }
        return out
    }

    /**
     * A reply is emitted only when the local quote's serverMsgId trims to a positive long: " 17 "
     * gives messageId 17, while "abc" or "0" emits no replyTo. Null means there is neither a reply
     * nor a mention, so the caller can omit extra.
     */
    fun buildWireExtraFromContentJson(contentJson: String): JsonObject? {
        val replyId = ImReplyQuoteCodec.parse(contentJson)?.serverMsgId
            ?.trim()
            ?.toLongOrNull()
            ?.takeIf { it > 0L }
        val mentions = ImMentionCodec.decode(contentJson)
        if (replyId == null && mentions.isEmpty()) return null
        val root = JsonObject()
        root.addProperty(KEY_VERSION, VERSION)
        if (replyId != null) {
            val replyTo = JsonObject()
            replyTo.addProperty(KEY_MESSAGE_ID, replyId)
            root.add(KEY_REPLY_TO, replyTo)
        }
        if (mentions.isNotEmpty()) {
            root.add(KEY_MENTIONS, ImMentionCodec.encode(mentions))
        }
        return root
    }

    fun buildReplyExtra(messageId: Long): JsonObject {
        // Ids of zero or below throw IllegalArgumentException.
        require(messageId > 0L)
        val root = JsonObject()
        root.addProperty(KEY_VERSION, VERSION)
        val replyTo = JsonObject()
        replyTo.addProperty(KEY_MESSAGE_ID, messageId)
        root.add(KEY_REPLY_TO, replyTo)
        return root
    }

    /**
     * Null when extra is absent, unparseable or has no replyTo object, or when that object has no
     * positive messageId or serverMsgId.
     */
    fun extractReplyMessageId(extra: JsonElement?): Long? {
        val replyTo = extractWireReplyTo(extra) ?: return null
        return readMessageId(replyTo)
    }

    /** 与 [extractReplyMessageId] 相同，兼容 `replyTo` 拍平在顶层、extra 仅为字符串/无内嵌对象等形态。 */
    fun extractReplyMessageIdFromPayload(payload: JsonObject): Long? {
        extractReplyMessageId(payload.get("extra"))?.let { return it }
        // Only an object-valued top-level replyTo is read; a bare number there yields null.
        val top = payload.get(KEY_REPLY_TO)?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return readMessageId(top)
    }

    private fun mergeWireReplyToIntoContentJson(contentJson: String, wireReplyTo: JsonObject): String {
        // Without a positive id nothing is merged, even when the other quote fields are present.
        val messageId = readMessageId(wireReplyTo) ?: return contentJson
        return runCatching {
            // Blank content starts from an empty object. Content that is not a JSON object throws
            // inside runCatching, and the original string is returned.
            val root = if (contentJson.isBlank()) {
                JsonObject()
            } else {
                JsonParser.parseString(contentJson).asJsonObject
            }
            // Local values win: each field below is written only when the local replyTo lacks it,
            // holds null or holds a blank primitive.
            val replyTo = root.getAsJsonObject(KEY_REPLY_TO)
                ?: JsonObject().also { root.add(KEY_REPLY_TO, it) }
            putIfBlank(replyTo, KEY_SERVER_MSG_ID, messageId.toString())
            // messageId is written only when it is missing or null, so an existing 0 or string
            // value is kept.
            if (!replyTo.has(KEY_MESSAGE_ID) || replyTo.get(KEY_MESSAGE_ID)?.isJsonNull == true) {
                replyTo.addProperty(KEY_MESSAGE_ID, messageId)
            }
            putIfBlank(replyTo, KEY_SENDER_NAME, resolveWireSenderName(wireReplyTo))
            // preview prefers summary. thumbUrl falls back through thumbnailUrl, coverUrl and
            // imageUrl, and mediaUrl falls back to url.
            putIfBlank(
                replyTo,
                KEY_PREVIEW,
                readString(wireReplyTo, "summary").ifBlank {
                    readString(wireReplyTo, KEY_PREVIEW)
                }
            )
            putIfBlank(replyTo, KEY_MSG_TYPE, resolveWireMsgTypeName(wireReplyTo))
            putIfBlank(
                replyTo,
                KEY_THUMB_URL,
                readString(wireReplyTo, KEY_THUMB_URL)
                    .ifBlank { readString(wireReplyTo, "thumbnailUrl") }
                    .ifBlank { readString(wireReplyTo, "coverUrl") }
                    .ifBlank { readString(wireReplyTo, "imageUrl") }
            )
            putIfBlank(
                replyTo,
                KEY_MEDIA_URL,
                readString(wireReplyTo, KEY_MEDIA_URL)
                    .ifBlank { readString(wireReplyTo, "url") }
            )
            // revoked is only ever set to true, never cleared. An object-valued revoked, locally
            // or on the wire, throws on asBoolean, and the whole merge then returns the input.
            if (isWireRevoked(wireReplyTo) && replyTo.get(KEY_REVOKED)?.asBoolean != true) {
                replyTo.addProperty(KEY_REVOKED, true)
            }
            JsonHelper.toJson2(root)
        }.getOrElse { contentJson }
    }

    private fun mergeWireMentionsIntoContentJson(contentJson: String, wireMentions: JsonArray): String {
        // An empty wire array returns before any parsing, so even malformed content passes through
        // as is.
        if (wireMentions.size() == 0) {
            return contentJson
        }
        return runCatching {
            val root = if (contentJson.isBlank()) {
                JsonObject()
            } else {
                JsonParser.parseString(contentJson).asJsonObject
            }
            val local = root.getAsJsonArray(KEY_MENTIONS)
            // Wire mentions are applied only when the local mentions array is missing or empty and
            // decodeArray yields at least one entry. A non-array local mentions value throws and
            // leaves the content unchanged.
            if (local == null || local.size() <= 0) {
                val normalized = ImMentionCodec.decodeArray(wireMentions)
                if (normalized.isNotEmpty()) {
                    root.add(KEY_MENTIONS, ImMentionCodec.encode(normalized))
                }
            }
            JsonHelper.toJson2(root)
        }.getOrElse { contentJson }
    }

    /**
     * messageId is tried before serverMsgId and non-positive values are skipped:
     * {"messageId":0,"serverMsgId":"42"} yields 42, because readLong also parses numeric strings.
     */
    private fun readMessageId(replyTo: JsonObject): Long? {
        return readLong(replyTo, "messageId")?.takeIf { it > 0L }
            ?: readLong(replyTo, KEY_SERVER_MSG_ID)?.takeIf { it > 0L }
    }

    /**
     * An existing "  " or null is overwritten; an existing "x", a number or an object is kept. A
     * blank value is never written.
     */
    private fun putIfBlank(target: JsonObject, key: String, value: String) {
        if (value.isBlank()) return
        val existing = target.get(key)
        if (existing != null && !existing.isJsonNull) {
            // 已有非基本类型值或非空字符串时不覆盖
            if (!existing.isJsonPrimitive) return
            if (existing.asString.trim().isNotEmpty()) return
        }
        target.addProperty(key, value)
    }

    /**
     * Null, object and array values read as empty strings, which lets callers chain ifBlank
     * fallbacks.
     */
    private fun readString(obj: JsonObject, key: String): String {
        val value = obj.get(key) ?: return ""
        if (value.isJsonNull) return ""
        return runCatching {
            if (value.isJsonPrimitive) value.asString.trim() else ""
        }.getOrDefault("")
    }

    private fun readLong(obj: JsonObject, key: String): Long? {
        val value = obj.get(key) ?: return null
        if (value.isJsonNull) return null
        return runCatching {
            when {
                // JSON numbers go through asLong, which truncates 3.7 to 3. Strings must parse
                // whole after trimming, so "3.7" gives null.
                value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asLong
                value.isJsonPrimitive -> value.asString.trim().toLongOrNull()
                else -> null
            }
        }.getOrNull()
    }

    private fun extractWireReplyTo(extra: JsonElement?): JsonObject? {
        val root = extractWireExtraObject(extra) ?: return null
        return root.get(KEY_REPLY_TO)?.takeIf { it.isJsonObject }?.asJsonObject
    }

    /**
     * Aliases are tried in order and an empty array is skipped rather than returned, so
     * {"mentions":[],"atUsers":[5]} yields [5].
     */
    private fun extractWireMentions(extra: JsonElement?): JsonArray? {
        val root = extractWireExtraObject(extra) ?: return null
        val candidateKeys = listOf(
            KEY_MENTIONS,
            "mentionList",
            "atUsers",
            "mentionUsers",
            "mentionUserIds",
            "atUserIds"
        )
        for (key in candidateKeys) {
            val array = root.get(key)?.takeIf { it.isJsonArray }?.asJsonArray
            if (array != null && array.size() > 0) {
                return array
            }
        }
        return null
    }

    private fun extractWireExtraObject(extra: JsonElement?): JsonObject? {
        if (extra == null || extra.isJsonNull) {
            return null
        }
        return when {
            extra.isJsonObject -> extra.asJsonObject
            // A string extra is parsed as embedded JSON, and parse errors or non-object results
            // give null. Numbers, booleans and arrays also give null.
            extra.isJsonPrimitive && extra.asJsonPrimitive.isString -> {
                runCatching {
                    val root = JsonParser.parseString(extra.asString.trim())
                    if (root.isJsonObject) root.asJsonObject else null
                }.getOrNull()
            }
            else -> null
        }
    }

    private fun resolveWireMsgTypeName(wireReplyTo: JsonObject): String {
        val raw = readString(wireReplyTo, KEY_MSG_TYPE)
            .ifBlank { readString(wireReplyTo, "msgTypeName") }
        // A non-numeric name goes through ImMsgType.fromWire. When that yields UNKNOWN, the raw
        // text is returned uppercased, so an unrecognised name is still kept.
        if (raw.isBlank().not() && raw.toIntOrNull() == null) {
            val type = ImMsgType.fromWire(raw)
            return when (type) {
                ImMsgType.UNKNOWN -> raw.uppercase()
                else -> type.name
            }
        }
        // On the numeric path, messageType beats a numeric msgType: messageType 2 with msgType "5"
        // uses 2. An unmapped or absent code gives an empty string, which putIfBlank ignores.
        val code = readLong(wireReplyTo, "messageType")?.toInt()
            ?: raw.toIntOrNull()
            ?: readLong(wireReplyTo, KEY_MSG_TYPE)?.toInt()
        val fromCmd = code?.let { ImMsgTypeCmdCodec.fromCmdCode(it) } ?: ImMsgType.UNKNOWN
        return when (fromCmd) {
            ImMsgType.UNKNOWN -> ""
            else -> fromCmd.name
        }
    }

    private fun resolveWireSenderName(wireReplyTo: JsonObject): String {
        val senderId = readLong(wireReplyTo, "senderId")
            ?: readString(wireReplyTo, "senderId").toLongOrNull()
        val selfId = AuthSession.getUserId()
        // 发送者为当前用户时返回自身标记
        if (senderId != null && senderId > 0L && selfId > 0L && senderId == selfId) {
            return "\u0001SELF"
        }
        // Both ids must be positive for the self check, so a non-positive session id never
        // matches. Nicknames are tried as senderNickname, senderNick, then senderName, and an
        // empty result leaves the local senderName alone.
        val nickname = readString(wireReplyTo, "senderNickname")
            .ifBlank { readString(wireReplyTo, "senderNick") }
            .ifBlank { readString(wireReplyTo, "senderName") }
        return nickname
    }

    private fun isWireRevoked(wireReplyTo: JsonObject): Boolean {
        if (wireReplyTo.get(KEY_REVOKED)?.asBoolean == true) {
            return true
        }
        // A status of 3, given as a number or a numeric string, marks the quote revoked. Any other
        // or missing status does not.
        val status = readLong(wireReplyTo, "status")?.toInt()
            ?: readString(wireReplyTo, "status").toIntOrNull()
        return status == 3
    }
}
