/*
 * Turns a collected-message record into a favorite entry ready for display. toEntry maps the
 * protocol type to a UI type, then builds one Snapshot: snapshotJson is parsed, with nested JSON
 * strings and a "content" envelope unwrapped, and merged over a fallback built from
 * contentSnapshot. The URL, size, thumbnail, file name, duration and location fields are then read
 * from that snapshot and the sorted media list, each only for the types that use it, and
 * resolvePreview picks the preview text. Snapshot readers return an empty string or zero for
 * missing or mistyped keys.
 */
package com.ixrivel.feature.im.model.favorite

import com.ixrivel.service.im.remote.dto.parseImDateTimeToMillis
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.ixrivel.feature.im.data.dto.ImMessageCollectMediaDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectRecordDto
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec

/**
 * 将收藏记录 [ImMessageCollectRecordDto] 映射为 [ChatMessageFavoriteEntry]。
 */
object ImMessageCollectMapper {

    fun toEntry(dto: ImMessageCollectRecordDto): ChatMessageFavoriteEntry {
        val messageType = ImMsgTypeCmdCodec.fromCmdCode(dto.msgType).toUiMessageType()
        val snapshot = resolveSnapshot(dto.snapshotJson, dto.contentSnapshot)
        // Sorting by resourceIndex makes the lowest index the primary media; a null list gives no
        // primary and primaryUrl becomes "".
        val medias = dto.mediaList.orEmpty().sortedBy { it.resourceIndex }
        val primary = medias.firstOrNull()

        val primaryUrl =
            primary?.url?.trim()?.takeIf { it.isNotEmpty() }
                ?: ""

        // 媒体类消息优先取快照中的 url
        val mediaUrl =
            when (messageType) {
                // For media types, the snapshot's url wins, and the first media URL is only a
                // fallback.
                MessageType.IMAGE, MessageType.VIDEO, MessageType.FILE, MessageType.VOICE ->
                    snapshot.string("url").ifEmpty { primaryUrl }
                else -> primaryUrl
            }

        // Negative byte counts count as zero. For example, bytes -5 and 300 give 300. If the total
        // is 0, the snapshot's "size" is used, and otherwise 0.
        val sizeBytes =
            medias.sumOf { it.bytes.coerceAtLeast(0L) }.takeIf { it > 0L }
                ?: snapshot.long("size").takeIf { it > 0L }
                ?: 0L

        val thumbUrl =
            when (messageType) {
                MessageType.IMAGE -> mediaUrl
                // The video thumbnail tries coverUrl, then cover, then the video URL itself.
                MessageType.VIDEO -> snapshot.string("coverUrl").ifEmpty {
                    snapshot.string("cover").ifEmpty { mediaUrl }
                }
                else -> ""
            }

        val fileName =
            when (messageType) {
                MessageType.FILE ->
                    snapshot.string("name").ifEmpty {
                        snapshot.string("fileName").ifEmpty {
                            // The raw contentSnapshot becomes the file name only when it is
                            // neither JSON-shaped nor a placeholder, so "[文件]" never becomes a
                            // name.
                            dto.contentSnapshot?.trim()?.takeIf { !it.looksLikeJsonObject() && !it.isBracketPreview() }
                                .orEmpty()
                        }
                    }
                else -> ""
            }

        val durationMs =
            when (messageType) {
                MessageType.VOICE -> snapshot.durationMs()
                // A video's duration is not read, so it always stays 0 here.
                MessageType.VIDEO -> 0L
                else -> 0L
            }

        return ChatMessageFavoriteEntry(
            collectId = dto.collectId,
            serverMsgId = if (dto.sourceMsgId <= 0L) "" else dto.sourceMsgId.toString(),
            conversationId = dto.sessionId?.trim().orEmpty(),
            msgScope = 0,
            isGroup = dto.sessionType == 1 || ImConversationIds.isGroup(dto.sessionId.orEmpty()),
            messageType = messageType.name,
            preview = resolvePreview(
                messageType = messageType,
                contentSnapshot = dto.contentSnapshot,
                snapshot = snapshot,
                fileName = fileName,
                locationName = when (messageType) {
                    // Location name falls back from poi to name to address. The same chain is
                    // evaluated again for the locationName field below.
                    MessageType.LOCATION ->
                        snapshot.string("poi").ifEmpty { snapshot.string("name") }
                            .ifEmpty { snapshot.string("address").orEmpty() }
                    else -> ""
                },
                locationAddress = if (messageType == MessageType.LOCATION) snapshot.string("address") else "",
            ),
            senderName = dto.senderNickname?.trim().orEmpty(),
            savedAt = parseImDateTimeToMillis(dto.collectedAt).takeIf { it > 0L } ?: dto.sendTime.coerceAtLeast(0L),
            conversationTitle =
                dto.conversationName?.trim().orEmpty().ifEmpty {
                    // With no conversation name, the sender's nickname is used as the title.
                    dto.senderNickname?.trim().orEmpty()
                },
            mediaUrl = mediaUrl,
            thumbUrl = thumbUrl,
            locationName =
                when (messageType) {
                    MessageType.LOCATION ->
                        snapshot.string("poi").ifEmpty { snapshot.string("name") }
                            .ifEmpty { snapshot.string("address").orEmpty() }
                    else -> ""
                },
            locationAddress = if (messageType == MessageType.LOCATION) snapshot.string("address") else "",
            latitude = if (messageType == MessageType.LOCATION) snapshot.double("lat") else 0.0,
            longitude = if (messageType == MessageType.LOCATION) snapshot.double("lng") else 0.0,
            voiceUrl = if (messageType == MessageType.VOICE) mediaUrl else "",
            voiceDurationMs = durationMs,
            fileName = fileName,
            fileSize =
                when (messageType) {
                    MessageType.IMAGE, MessageType.VIDEO, MessageType.FILE, MessageType.VOICE -> sizeBytes
                    else -> 0L
                },
            mediaWidth =
                when (messageType) {
                    // int() clamps negatives, so a width of -1 in the snapshot becomes 0.
                    MessageType.IMAGE, MessageType.VIDEO -> snapshot.int("width")
                    else -> 0
                },
            mediaHeight =
                when (messageType) {
                    MessageType.IMAGE, MessageType.VIDEO -> snapshot.int("height")
                    else -> 0
                },
        )
    }

    /**
     * Only six protocol types map directly, and every other type becomes TEXT, so its preview goes
     * through the text branch.
     */
    private fun ImMsgType.toUiMessageType(): MessageType =
        when (this) {
            ImMsgType.EMOJI -> MessageType.EMOJI
            ImMsgType.IMAGE -> MessageType.IMAGE
            ImMsgType.VIDEO -> MessageType.VIDEO
            ImMsgType.FILE -> MessageType.FILE
            ImMsgType.VOICE -> MessageType.VOICE
            ImMsgType.LOCATION -> MessageType.LOCATION
            else -> MessageType.TEXT
        }

    /**
     * Media types ignore contentSnapshot and use defaultPreview. Location shows the name, then the
     * address, then a placeholder. Text and emoji try the snapshot's text, then emoji, then the
     * raw snapshot if it isn't JSON or a placeholder. Because the fallback snapshot already stores
     * plain contentSnapshot as "text", the raw branch is mostly reached when the JSON had no text.
     */
    private fun resolvePreview(
        messageType: MessageType,
        contentSnapshot: String?,
        snapshot: Snapshot,
        fileName: String,
        locationName: String = "",
        locationAddress: String = "",
    ): String {
        val raw = contentSnapshot.orEmpty().trim()
        return when (messageType) {
            MessageType.IMAGE, MessageType.VIDEO, MessageType.FILE, MessageType.VOICE ->
                defaultPreview(messageType, snapshot, fileName)
            MessageType.LOCATION ->
                locationName.ifBlank { locationAddress }.ifBlank { "[位置]" }
            MessageType.TEXT, MessageType.EMOJI ->
                snapshot.string("text").ifBlank { snapshot.string("emoji") }.ifBlank {
                    raw.takeIf { !it.looksLikeJsonObject() && !it.isBracketPreview() }.orEmpty()
                }
            else ->
                if (raw.isNotEmpty() && !raw.looksLikeJsonObject() && !raw.isBracketPreview()) {
                    raw
                } else {
                    defaultPreview(messageType, snapshot, fileName)
                }
        }
    }

    /**
     * Gives each media type a fixed bracket placeholder, but a file shows its name when one is
     * known.
     */
    private fun defaultPreview(
        messageType: MessageType,
        snapshot: Snapshot,
        fileName: String,
    ): String =
        when (messageType) {
            MessageType.IMAGE -> "[图片]"
            MessageType.VIDEO -> "[视频]"
            MessageType.FILE -> fileName.ifBlank { "[文件]" }
            MessageType.VOICE -> "[语音]"
            MessageType.LOCATION ->
                snapshot.string("poi")
                    .ifBlank { snapshot.string("name") }
                    .ifBlank { snapshot.string("address") }
                    .ifBlank { "[位置]" }
            MessageType.TEXT, MessageType.EMOJI ->
                snapshot.string("text").ifBlank { snapshot.string("emoji") }
            else -> ""
        }

    /**
     * This is only a brace check, not validation: "{x}" passes, and parsing it later yields an
     * empty snapshot.
     */
    private fun String.looksLikeJsonObject(): Boolean {
        val text = trim()
        return text.startsWith("{", ignoreCase = false) && text.endsWith("}")
    }

    /** 是否为各类消息的占位预览文案，如「[图片]」。 */
    private fun String.isBracketPreview(): Boolean {
        val text = trim()
        // Matches are exact after trimming, except "[Location]", which matches in any case.
        return text == "[位置]" ||
            text == "[图片]" ||
            text == "[视频]" ||
            text == "[语音]" ||
            text == "[文件]" ||
            text.equals("[Location]", ignoreCase = true)
    }

    /**
     * The merge order matters. fallback.mergePreferring(primary) lets snapshotJson keys override
     * contentSnapshot keys. For example, snapshotJson {"text":"a"} with contentSnapshot "b" gives
     * text "a".
     */
    private fun resolveSnapshot(
        snapshotJson: String?,
        contentSnapshot: String?,
    ): Snapshot {
        val primary =
            parseSnapshot(snapshotJson)
                .unwrapEnvelopeContent()
        val fallback = parseContentSnapshotFallback(contentSnapshot)
        return fallback.mergePreferring(primary)
    }

    /** [contentSnapshot] 可能是原始正文、预览文案或 JSON 字符串；非 JSON 时按纯文本放入 text。 */
    private fun parseContentSnapshotFallback(contentSnapshot: String?): Snapshot {
        val raw = contentSnapshot?.trim().orEmpty()
        // Placeholders are dropped so that preview text such as "[图片]" is never stored as message
        // text.
        if (raw.isEmpty() || raw.isBracketPreview()) return Snapshot(null)
        if (raw.looksLikeJsonObject()) {
            return parseSnapshot(raw).unwrapEnvelopeContent()
        }
        // Plain text is wrapped as {"text": raw} so text previews can read it with string("text").
        return Snapshot(JsonObject().apply { addProperty("text", raw) })
    }

    /**
     * Parses raw into an object snapshot. A JSON string literal is unwrapped and parsed again, so
     * double-encoded JSON still yields its object. Parse errors, arrays, numbers and booleans give
     * an empty snapshot.
     */
    private fun parseSnapshot(raw: String?): Snapshot {
        val text = raw?.trim().orEmpty()
        if (text.isEmpty() || text.isBracketPreview()) {
            return Snapshot(null)
        }
        val parsed =
            runCatching { JsonParser.parseString(text) }
                .getOrNull()
                ?: return Snapshot(null)
        if (parsed.isJsonObject) {
            return Snapshot(parsed.asJsonObject)
        }
        if (parsed.isJsonPrimitive && parsed.asJsonPrimitive.isString) {
            val nested = parsed.asString
            // 字符串解析回自身时不再递归
            if (nested.trim() == text) {
                return Snapshot(null)
            }
            return parseSnapshot(nested)
        }
        return Snapshot(null)
    }

    /**
     * Wraps an optional JsonObject. hasData is false both for null and for an empty object, and
     * both mergePreferring and unwrapEnvelopeContent treat those cases as nothing to merge.
     */
    data class Snapshot(private val obj: JsonObject?) {
        val hasData: Boolean get() = obj != null && obj.size() > 0

        /**
         * 展开 content 字段（对象或 JSON 字符串）并合并，使 url/coverUrl 等可直接读取。
         */
        fun unwrapEnvelopeContent(): Snapshot {
            if (!hasData) return this
            val inner = obj?.get("content") ?: return this
            if (inner.isJsonObject) {
                return mergePreferring(Snapshot(inner.asJsonObject))
            }
            if (inner.isJsonPrimitive) {
                val p = inner.asJsonPrimitive
                if (p.isString) {
                    val raw = p.asString.trim()
                    if (raw.isEmpty()) return this
                    if (raw.looksLikeJsonObject()) {
                        val nested = parseSnapshot(raw)
                        // If the content string does not parse to data, the outer snapshot is kept
                        // unchanged.
                        return if (nested.hasData) mergePreferring(nested) else this
                    }
                    if (string("text").isEmpty()) {
                        val copy = JsonObject()
                        for ((key, value) in obj!!.entrySet()) {
                            copy.add(key, value)
                        }
                        copy.add("text", JsonPrimitive(raw))
                        return Snapshot(copy)
                    }
                    return this
                }
                if (string("text").isEmpty()) {
                    val copy = JsonObject()
                    for ((key, value) in obj!!.entrySet()) {
                        copy.add(key, value)
                    }
                    // A non-string primitive is stored as its JSON text, so a number 5 becomes "5"
                    // and true becomes "true".
                    copy.addProperty("text", p.toString())
                    return Snapshot(copy)
                }
            }
            return this
        }

        /**
         * Keys from other override this snapshot's keys. For example, {a:1,b:2} merged with {b:3}
         * gives {a:1,b:3}. When one side is empty, the other is returned as is, without a copy.
         */
        fun mergePreferring(other: Snapshot): Snapshot {
            if (!other.hasData) return this
            if (!hasData) return other
            val merged = JsonObject()
            obj?.entrySet()?.forEach { (key, value) -> merged.add(key, value) }
            other.obj?.entrySet()?.forEach { (key, value) -> merged.add(key, value) }
            return Snapshot(merged)
        }

        /**
         * Strings are trimmed, and numbers and booleans are turned into text. Objects, arrays,
         * JSON null and missing keys all give "".
         */
        fun string(key: String): String {
            val element = obj?.get(key) ?: return ""
            if (!element.isJsonPrimitive) return ""
            val primitive = element.asJsonPrimitive
            return when {
                primitive.isString -> primitive.asString.trim()
                primitive.isNumber -> primitive.asNumber.toString()
                primitive.isBoolean -> primitive.asBoolean.toString()
                else -> ""
            }
        }

        fun double(key: String): Double {
            val element = obj?.get(key) ?: return 0.0
            if (!element.isJsonPrimitive) return 0.0
            val primitive = element.asJsonPrimitive
            val value = when {
                primitive.isNumber -> primitive.asDouble
                // Numeric strings are accepted, so "31.2" reads as 31.2, while unparseable text
                // gives 0.0.
                primitive.isString -> primitive.asString.trim().toDoubleOrNull()
                else -> null
            }
            return value ?: 0.0
        }

        fun long(key: String): Long {
            val element = obj?.get(key) ?: return 0L
            if (!element.isJsonPrimitive) return 0L
            val primitive = element.asJsonPrimitive
            val value = when {
                primitive.isNumber -> primitive.asLong
                // A string such as "1.5" fails toLongOrNull and gives 0, while the number 1.5 is
                // truncated to 1.
                primitive.isString -> primitive.asString.trim().toLongOrNull()
                else -> null
            }
            return value ?: 0L
        }

        fun int(key: String): Int {
            val value = long(key)
            return value.toInt().coerceAtLeast(0)
        }

        /**
         * "durationMs" takes precedence. Otherwise "duration" is taken as seconds, so a duration
         * of 3 gives 3000, and values of 0 or below give 0.
         */
        fun durationMs(): Long {
            val ms = long("durationMs")
            if (ms > 0L) return ms
            val sec = long("duration")
            return if (sec > 0L) sec * 1000L else 0L
        }
    }
}
