/*
 * Translates message payloads between a wire form and a local JSON form, and converts message
 * types to and from integer codes. toContentJson trims wire content. For each ImMsgType it either
 * reads the content as a JSON object and copies the fields that are present, or wraps the raw text
 * under one fallback key. contentString goes the other way: it reads a local object through the
 * lenient opt* readers and returns either a bare string or a serialized JSON object with defaults
 * filled in. Durations are stored locally as durationMs and sent on the wire as whole seconds, and
 * local call-record content is built by ImCallRecordCodec.
 */
package com.ixrivel.service.im.protocol

import audio.AudioFormatResolver
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.location2.JsonHelper

object ImMsgTypeCmdCodec {
    private const val TAG = "ImMsgTypeCodec"

    /**
     * This when is an expression over the enum, so it must be exhaustive: adding an ImMsgType
     * constant stops compilation until a code is chosen here and a branch is added in
     * toContentJson and contentString.
     */
    fun ImMsgType.toCmdCode(): Int = when (this) {
        ImMsgType.TEXT -> 1
        ImMsgType.IMAGE -> 2
        ImMsgType.VOICE -> 3
        ImMsgType.VIDEO -> 4
        ImMsgType.FILE -> 5
        ImMsgType.CARD -> 6
        ImMsgType.SYSTEM -> 7
        ImMsgType.RED_PACKET -> 8
        ImMsgType.EMOJI -> 9
        ImMsgType.LOCATION -> 10
        ImMsgType.TRANSFER -> 1
        ImMsgType.AUDIO_CALL_RECORD -> 11
        ImMsgType.VIDEO_CALL_RECORD -> 12
        ImMsgType.SHARE_PRODUCT -> 13
        ImMsgType.SHARE_FEED -> 14
        ImMsgType.SHARE_GROUP -> 15
        ImMsgType.SHARE_SECURITY_GUARD -> 16
        ImMsgType.UNKNOWN -> 1
    }

    /** 整型消息类型码 -> [ImMsgType] 枚举；先按协议码解析，再兼容旧版 0-based 码，均未命中按文本处理。 */
    fun fromCmdCode(code: Int?): ImMsgType {
        // A missing code is treated as text before either table is consulted.
        if (code == null) return ImMsgType.TEXT
        // The current table is tried first, so a number defined in both tables takes its current
        // meaning. For example, 7 yields SYSTEM, 0 appears only in the legacy table and yields
        // TEXT, and 17 matches neither table and falls back to TEXT.
        return fromWireCode(code)
            ?: fromLegacyZeroBasedCode(code)
            ?: ImMsgType.TEXT
    }

    /**
     * Converts wire content into the local JSON string stored for a message. Blank input returns a
     * serialized empty object before any per-type builder runs, so the builders never receive an
     * empty string.
     */
    fun toContentJson(msgType: ImMsgType, rawContent: String): String {
        val content = rawContent.trim().toString()
        if (content.isEmpty()) {
            return JsonHelper.toJson2(JsonObject())
        }
        val json = when (msgType) {
            // UNKNOWN shares the text path, so its content is kept verbatim under text.
            ImMsgType.TEXT, ImMsgType.UNKNOWN -> localText(content)
            ImMsgType.IMAGE -> localImage(content)
            ImMsgType.VOICE -> localVoice(content)
            ImMsgType.VIDEO -> localVideo(content)
            ImMsgType.FILE -> localFile(content)
            ImMsgType.CARD -> localCard(content)
            ImMsgType.SYSTEM -> localSystem(content)
            ImMsgType.RED_PACKET -> localRedPacket(content)
            ImMsgType.EMOJI -> localEmoji(content)
            ImMsgType.TRANSFER -> localTransfer(content)
            ImMsgType.LOCATION -> localLocation(content)
            // Both call-record kinds share one local layout.
            ImMsgType.AUDIO_CALL_RECORD, ImMsgType.VIDEO_CALL_RECORD -> localCallRecord(content)
            ImMsgType.SHARE_PRODUCT -> localShareProduct(content)
            ImMsgType.SHARE_FEED -> localShareFeed(content)
            ImMsgType.SHARE_GROUP -> localShareGroup(content)
            ImMsgType.SHARE_SECURITY_GUARD -> localShareSecurityGuard(content)
        }
        return JsonHelper.toJson2(json)
    }

    /**
     * Converts stored local content back to wire form. Blank input gives an empty string. If the
     * content is not a JSON object (plain text, an array or broken JSON), the parse or
     * asJsonObject fails, runCatching turns that into null, and the trimmed input is returned
     * unchanged.
     */
    fun contentString(msgType: ImMsgType, contentJson: String): String {
        if (contentJson.isBlank()) return ""
        val obj = runCatching {
            JsonParser.parseString(contentJson).asJsonObject
        }.getOrNull() ?: return contentJson.trim().toString()
        return contentString(msgType, obj)
    }

    /**
     * TEXT, SYSTEM, EMOJI and UNKNOWN return a bare string. The other types return a serialized
     * object in which required keys get defaults (empty string, 0 or 0.0) and optional keys are
     * omitted.
     */
    fun contentString(msgType: ImMsgType, obj: JsonObject): String {
        // These are local shorthands over the lenient readers below; each returns null rather than
        // throwing on a missing or mistyped value.
        fun str(key: String) = obj.optString(key)

        fun int(key: String) = obj.optInt(key)

        fun long(key: String) = obj.optLong(key)

        fun double(key: String) = obj.optDouble(key)

        fun idStr(key: String) = obj.optIdString(key)
        return when (msgType) {
            ImMsgType.TEXT -> str("text").orEmpty()
            ImMsgType.IMAGE -> wireJsonObject {
                addProperty("url", str("url").orEmpty())
                // Width and height are written only when positive, so a missing or 0 size is left
                // out instead of being sent as 0.
                int("width")?.takeIf { it > 0 }?.let { addProperty("width", it) }
                int("height")?.takeIf { it > 0 }?.let { addProperty("height", it) }
            }

            ImMsgType.VOICE -> wireJsonObject {
                addProperty("url", str("url").orEmpty())
                // Duration goes out in whole seconds; for example, a local durationMs of 1500
                // becomes 2.
                addProperty(
                    "duration",
                    durationSecondsFromLocal(obj),
                )
                // A non-blank stored format wins; otherwise the format is resolved from the url
                // and the local path, which may be null.
                val format = obj.optString("format").orEmpty().ifBlank {
                    AudioFormatResolver.resolveFormat(str("url").orEmpty(), str("localPath"))
                }
                addProperty("format", format)
            }

            ImMsgType.VIDEO -> wireJsonObject {
                addProperty("url", str("url").orEmpty())
                // The cover is taken from coverUrl or, failing that, from cover, and the key is
                // dropped when both are empty.
                str("coverUrl").orEmpty().ifEmpty { str("cover").orEmpty() }.takeIf {
                    it.isNotEmpty()
                }?.let { addProperty("coverUrl", it) }
                addProperty(
                    "duration",
                    durationSecondsFromLocal(obj),
                )
                int("width")?.takeIf { it > 0 }?.let { addProperty("width", it) }
                int("height")?.takeIf { it > 0 }?.let { addProperty("height", it) }
            }

            ImMsgType.FILE -> wireJsonObject {
                addProperty("url", str("url").orEmpty())
                addProperty("name", str("name").orEmpty())
                // A missing or unparsable size is sent as 0.
                addProperty("size", long("size") ?: 0L)
            }

            ImMsgType.CARD -> wireJsonObject {
                addProperty("userId", long("userId") ?: 0L)
                addProperty("nickname", str("nickname").orEmpty())
                addProperty("avatar", str("avatar").orEmpty())
            }

            ImMsgType.SYSTEM -> str("text").orEmpty()

            ImMsgType.RED_PACKET -> wireJsonObject {
                addProperty("packetId", str("packetId").orEmpty())
                addProperty("amount", long("amount") ?: 0L)
                // Remark falls back to title, which localRedPacket writes as a mirror of remark.
                addProperty(
                    "remark",
                    str("remark")
                        .orEmpty()
                        .ifEmpty { str("title").orEmpty() },
                )
            }

            // Emoji text is read from emoji and falls back to text.
            ImMsgType.EMOJI -> str("emoji").orEmpty().ifEmpty { str("text").orEmpty() }

            ImMsgType.LOCATION -> wireJsonObject {
                addProperty("lat", double("lat") ?: 0.0)
                addProperty("lng", double("lng") ?: 0.0)
                addProperty("address", str("address").orEmpty())
                // poi falls back to name; localLocation stores the same value under both keys.
                addProperty(
                    "poi",
                    str("poi").orEmpty().ifEmpty { str("name").orEmpty() },
                )
            }

            ImMsgType.TRANSFER -> wireJsonObject {
                addProperty("transferId", str("transferId").orEmpty())
                addProperty("remark", str("remark").orEmpty())
            }

            ImMsgType.UNKNOWN -> str("text").orEmpty()

            ImMsgType.AUDIO_CALL_RECORD, ImMsgType.VIDEO_CALL_RECORD -> wireJsonObject {
                addProperty("callRecordId", str("callRecordId").orEmpty())
                // Seconds come from duration or from rounded-up durationMs; a result of 0 leaves
                // callDuration out entirely.
                val sec = durationSecondsFromLocal(obj)
                if (sec > 0) addProperty("callDuration", sec)
                // The local status string is sent under the wire key content, and only when it is
                // non-blank.
                str("status")?.takeIf { it.isNotBlank() }?.let { addProperty("content", it) }
            }

            ImMsgType.SHARE_PRODUCT -> wireJsonObject {
                addProperty("productId", str("productId").orEmpty())
                // shopId is read as an id string, so a numeric 42 and a string "42" both go out as
                // "42"; blank ids are dropped.
                idStr("shopId")?.takeIf { it.isNotBlank() }?.let { addProperty("shopId", it) }
                addProperty("title", str("title").orEmpty())
                addProperty("imageUrl", str("imageUrl").orEmpty())
                addProperty("price", str("price").orEmpty())
                addProperty("sharerId", long("sharerId") ?: 0L)
            }

            ImMsgType.SHARE_FEED -> wireJsonObject {
                addProperty("feedId", str("feedId").orEmpty())
                addProperty("feedType", str("feedType").orEmpty())
                addProperty("description", str("description").orEmpty())
                addProperty("imageUrl", str("imageUrl").orEmpty())
                // isYouvision is always present on the wire and defaults to 0.
                addProperty("isYouvision", int("isYouvision") ?: 0)
                resolveTargetUserId(obj)?.let { addProperty("targetUserId", it) }
            }

            ImMsgType.SHARE_GROUP -> wireJsonObject {
                addProperty("groupId", str("groupId").orEmpty())
                addProperty("groupName", str("groupName").orEmpty())
                addProperty("groupAvatar", str("groupAvatar").orEmpty())
            }

            ImMsgType.SHARE_SECURITY_GUARD -> wireJsonObject {
                addProperty("orderId", str("orderId").orEmpty())
                addProperty("orderNo", str("orderNo").orEmpty())
                addProperty("title", str("title").orEmpty())
                addProperty("mapImageUrl", str("mapImageUrl").orEmpty())
                addProperty("sharerId", long("sharerId") ?: 0L)
                // token and shareUrl are omitted when missing or blank.
                str("token")?.takeIf { it.isNotBlank() }?.let { addProperty("token", it) }
                str("shareUrl")?.takeIf { it.isNotBlank() }?.let { addProperty("shareUrl", it) }
            }
        }
    }

    /**
     * The current protocol table, which is the inverse of toCmdCode for every number it defines.
     * Any other number returns null so that fromCmdCode can try the legacy table.
     */
    private fun fromWireCode(code: Int): ImMsgType? = when (code) {
        1 -> ImMsgType.TEXT
        2 -> ImMsgType.IMAGE
        3 -> ImMsgType.VOICE
        4 -> ImMsgType.VIDEO
        5 -> ImMsgType.FILE
        6 -> ImMsgType.CARD
        7 -> ImMsgType.SYSTEM
        8 -> ImMsgType.RED_PACKET
        9 -> ImMsgType.EMOJI
        10 -> ImMsgType.LOCATION
        11 -> ImMsgType.AUDIO_CALL_RECORD
        12 -> ImMsgType.VIDEO_CALL_RECORD
        13 -> ImMsgType.SHARE_PRODUCT
        14 -> ImMsgType.SHARE_FEED
        15 -> ImMsgType.SHARE_GROUP
        16 -> ImMsgType.SHARE_SECURITY_GUARD
        else -> null
    }

    /**
     * The older numbering starts at 0 and orders the types differently; for example, 4 is LOCATION
     * here but VIDEO in the current table. It is consulted only for numbers the current table does
     * not match.
     */
    private fun fromLegacyZeroBasedCode(code: Int): ImMsgType? = when (code) {
        0 -> ImMsgType.TEXT
        1 -> ImMsgType.IMAGE
        2 -> ImMsgType.VOICE
        3 -> ImMsgType.VIDEO
        4 -> ImMsgType.LOCATION
        5 -> ImMsgType.FILE
        6 -> ImMsgType.RED_PACKET
        7 -> ImMsgType.TRANSFER
        8 -> ImMsgType.EMOJI
        9 -> ImMsgType.CARD
        10 -> ImMsgType.SYSTEM
        11 -> ImMsgType.AUDIO_CALL_RECORD
        12 -> ImMsgType.VIDEO_CALL_RECORD
        else -> null
    }

    /**
     * Text is stored without parsing, even when it looks like JSON.
     */
    private fun localText(raw: String): JsonObject = JsonObject().apply { addProperty("text", raw) }

    private fun localImage(raw: String): JsonObject {
        // Content that is not a JSON object is taken to be a bare URL.
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("url", raw) }
        return JsonObject().apply {
            // Each field is copied only when the wire value reads as the expected type, so an
            // absent width stays absent rather than becoming 0.
            wire.optString("url")?.let { addProperty("url", it) }
            wire.optInt("width")?.let { addProperty("width", it) }
            wire.optInt("height")?.let { addProperty("height", it) }
        }
    }

    private fun localVoice(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("url", raw) }
        return JsonObject().apply {
            wire.optString("url")?.let { addProperty("url", it) }
            // Duration is normalised to milliseconds from whichever wire field carries it.
            durationMsFromWire(wire)?.let { addProperty("durationMs", it) }
            wire.optString("format")?.let { addProperty("format", it) }
        }
    }

    private fun localVideo(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("url", raw) }
        return JsonObject().apply {
            wire.optString("url")?.let { addProperty("url", it) }
            wire.optString("coverUrl").orEmpty().ifEmpty { wire.optString("cover").orEmpty() }.takeIf {
                it.isNotEmpty()
            }?.let { addProperty("coverUrl", it) }
            durationMsFromWire(wire)?.let { addProperty("durationMs", it) }
            wire.optInt("width")?.let { addProperty("width", it) }
            wire.optInt("height")?.let { addProperty("height", it) }
        }
    }

    private fun localFile(raw: String): JsonObject {
        // Content that is not a JSON object is kept as the file name.
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("name", raw) }
        return JsonObject().apply {
            wire.optString("url")?.let { addProperty("url", it) }
            wire.optString("name")?.let { addProperty("name", it) }
            wire.optLong("size")?.let { addProperty("size", it) }
        }
    }

    private fun localCard(raw: String): JsonObject {
        // Content that is not a JSON object is kept under text.
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optLong("userId")?.let { addProperty("userId", it) }
            wire.optString("nickname")?.let { addProperty("nickname", it) }
            wire.optString("avatar")?.let { addProperty("avatar", it) }
        }
    }

    private fun localLocation(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("name", raw) }
        return JsonObject().apply {
            wire.optDouble("lat")?.let { addProperty("lat", it) }
            wire.optDouble("lng")?.let { addProperty("lng", it) }
            wire.optString("address")?.let { addProperty("address", it) }
            // poi falls back to name and, when non-empty, is stored under both keys; for example,
            // {"name":"Cafe"} gives both name and poi the value Cafe.
            val poi = wire.optString("poi").orEmpty().ifEmpty { wire.optString("name").orEmpty() }
            if (poi.isNotEmpty()) {
                addProperty("name", poi)
                addProperty("poi", poi)
            }
        }
    }

    private fun localRedPacket(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("packetId")?.let { addProperty("packetId", it) }
            wire.optLong("amount")?.let { addProperty("amount", it) }
            // A non-empty remark is mirrored to title, which contentString reads back when remark
            // is missing.
            val remark = wire.optString("remark").orEmpty()
            if (remark.isNotEmpty()) {
                addProperty("remark", remark)
                addProperty("title", remark)
            }
        }
    }

    /**
     * Emoji content is stored verbatim and never parsed.
     */
    private fun localEmoji(raw: String): JsonObject = JsonObject().apply { addProperty("emoji", raw) }

    private fun localTransfer(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("transferId")?.let { addProperty("transferId", it) }
            wire.optString("remark")?.let { addProperty("remark", it) }
        }
    }

    private fun localShareProduct(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("productId")?.let { addProperty("productId", it) }
            wire.optIdString("shopId")?.takeIf { it.isNotBlank() }?.let { addProperty("shopId", it) }
            wire.optString("title")?.let { addProperty("title", it) }
            wire.optString("imageUrl")?.let { addProperty("imageUrl", it) }
            wire.optString("price")?.let { addProperty("price", it) }
            wire.optLong("sharerId")?.let { addProperty("sharerId", it) }
        }
    }

    private fun localShareFeed(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("feedId")?.let { addProperty("feedId", it) }
            wire.optString("feedType")?.let { addProperty("feedType", it) }
            wire.optString("description")?.let { addProperty("description", it) }
            wire.optString("imageUrl")?.let { addProperty("imageUrl", it) }
            // isYouvision is always written and defaults to 0 when the wire value is missing or
            // not an integer.
            addProperty("isYouvision", wire.optInt("isYouvision") ?: 0)
            resolveTargetUserId(wire)?.let { addProperty("targetUserId", it) }
        }
    }

    private fun localShareGroup(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("groupId")?.let { addProperty("groupId", it) }
            wire.optString("groupName")?.let { addProperty("groupName", it) }
            wire.optString("groupAvatar")?.let { addProperty("groupAvatar", it) }
        }
    }

    private fun localShareSecurityGuard(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("orderId")?.let { addProperty("orderId", it) }
            wire.optString("orderNo")?.let { addProperty("orderNo", it) }
            wire.optString("title")?.let { addProperty("title", it) }
            wire.optString("mapImageUrl")?.let { addProperty("mapImageUrl", it) }
            wire.optLong("sharerId")?.let { addProperty("sharerId", it) }
            // Here a blank token or shareUrl is kept; only a missing or null value is skipped.
            wire.optString("token")?.let { addProperty("token", it) }
            wire.optString("shareUrl")?.let { addProperty("shareUrl", it) }
        }
    }

    /**
     * All call-record handling is delegated to ImCallRecordCodec, and no fallback is applied here.
     */
    private fun localCallRecord(raw: String): JsonObject = ImCallRecordCodec.toLocalContentJson(raw)

    /**
     * Of the fields kept here, only text is read back by contentString.
     */
    private fun localSystem(raw: String): JsonObject {
        val wire = parseWireJson(raw) ?: return JsonObject().apply { addProperty("text", raw) }
        return JsonObject().apply {
            wire.optString("title")?.let { addProperty("title", it) }
            wire.optString("templateCode")?.let { addProperty("templateCode", it) }
            wire.optInt("actionType")?.let { addProperty("actionType", it) }
            wire.optString("actionUrl")?.let { addProperty("actionUrl", it) }
            wire.optString("text")?.let { addProperty("text", it) }
        }
    }

    /**
     * Returns the trimmed id text whether it is stored as a JSON string or a number, or null when
     * it is absent, null or blank. For example, 12345 gives "12345" and "  " gives null.
     */
    internal fun resolveTargetUserId(obj: JsonObject): String? = obj.optIdString("targetUserId")?.takeIf { it.isNotBlank() }
        ?: obj.optLong("targetUserId")?.takeIf { it > 0 }?.toString()

    /**
     * A positive duration in seconds wins; otherwise durationMs is rounded up to whole seconds.
     * For example, 1500 gives 2, 1000 gives 1, and 0 or a negative value gives 0. If neither key
     * is present the result is 0.
     */
    internal fun durationSecondsFromLocal(obj: JsonObject): Int = obj.optInt("duration")?.takeIf { it > 0 }
        ?: obj.optLong("durationMs")?.let { ((it + 999L) / 1000L).toInt().coerceAtLeast(0) }
        ?: 0

    /**
     * Tries the call-record field first, then durationMs, then duration in seconds (3 becomes
     * 3000), using the first positive value. If none is positive it returns null, so the caller
     * omits the key.
     */
    private fun durationMsFromWire(wire: JsonObject): Long? = ImCallRecordCodec.durationMsFromWire(wire).takeIf { it > 0L }
        ?: wire.optLong("durationMs")?.takeIf { it > 0L }
        ?: wire.optInt("duration")?.takeIf { it > 0 }?.let { it * 1000L }

    /**
     * The built object is serialized, so structured wire content is a JSON string rather than an
     * object.
     */
    private fun wireJsonObject(block: JsonObject.() -> Unit): String = JsonHelper.toJson2(JsonObject().apply(block))

    /**
     * Returns null for parse errors and for JSON that is not an object, such as an array or bare
     * value; a null result sends each local builder to its raw-text fallback.
     */
    private fun parseWireJson(raw: String): JsonObject? = runCatching {
        JsonParser.parseString(raw.trim().toString()).takeIf { it.isJsonObject }?.asJsonObject
    }.getOrNull()

    /**
     * Reads any primitive as text, so the number 5 becomes "5". A missing key, a JSON null, or a
     * value that asString rejects gives null.
     */
    internal fun JsonObject.optString(key: String): String? = runCatching {
        if (!has(key) || get(key).isJsonNull) null else get(key).asString
    }.getOrNull()

    /**
     * Accepts only primitives, trims them and treats empty as absent; a numeric id comes back as
     * its text, so 1001 gives "1001".
     */
    internal fun JsonObject.optIdString(key: String): String? = runCatching {
        if (!has(key) || get(key).isJsonNull || !get(key).isJsonPrimitive) null else {
            get(key).asJsonPrimitive.asString.trim().toString().takeIf { it.isNotEmpty() }
        }
    }.getOrNull()

    /**
     * Numbers are read directly, and any other primitive is parsed from its text, so "12" gives 12
     * while "12.5" or true gives null. Exceptions from non-primitive values become null.
     */
    internal fun JsonObject.optInt(key: String): Int? = runCatching {
        when {
            !has(key) || get(key).isJsonNull -> null
            get(key).isJsonPrimitive && get(key).asJsonPrimitive.isNumber -> get(key).asInt
            else -> get(key).asString.toIntOrNull()
        }
    }.getOrNull()

    /**
     * Follows the same rules as optInt but with Long range; it is used for ids, sizes and amounts.
     */
    internal fun JsonObject.optLong(key: String): Long? = runCatching {
        when {
            !has(key) || get(key).isJsonNull -> null
            get(key).isJsonPrimitive && get(key).asJsonPrimitive.isNumber -> get(key).asLong
            else -> get(key).asString.toLongOrNull()
        }
    }.getOrNull()

    /**
     * Follows the same rules for doubles; for example, the string "31.25" gives 31.25.
     */
    internal fun JsonObject.optDouble(key: String): Double? = runCatching {
        when {
            !has(key) || get(key).isJsonNull -> null
            get(key).isJsonPrimitive && get(key).asJsonPrimitive.isNumber -> get(key).asDouble
            else -> get(key).asString.toDoubleOrNull()
        }
    }.getOrNull()
}
