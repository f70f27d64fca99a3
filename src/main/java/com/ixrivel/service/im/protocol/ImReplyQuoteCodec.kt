/*
 * Reads, writes, merges and fills in the `replyTo` quote block inside a message's content JSON.
 * parse turns the block into an ImReplyQuoteSnapshot and toReplyToJson writes one back. The
 * preserve, merge, revoke and enrich functions sit between those two: they parse content, adjust
 * the snapshot, then put the reserialized block back into the root object. isLowQualityPreview
 * judges, per message type, whether a preview is only a bare label, and that decision drives both
 * merging and whether enrichment from the referenced message is tried. The object holds no mutable
 * state; each function works only on the strings and objects passed to it.
 */
package com.ixrivel.service.im.protocol

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrivel.service.im.data.entity.ChatMessageEntity

/**
 * 统一处理 `replyTo` 的序列化/反序列化。
 *
 * content 内含 `replyTo { messageId, serverMsgId, senderName, preview }` 等字段，
 * 由 [toReplyToJson] 序列化。
 */
object ImReplyQuoteCodec {

    /**
     * Returns null for blank input, a missing replyTo, any parse or type error (runCatching
     * swallows it), or a block whose id, sender, preview and both URLs are all empty.
     */
    fun parse(contentJson: String): ImReplyQuoteSnapshot? {
        if (contentJson.isBlank()) return null
        return runCatching {
            val replyTo = JsonParser.parseString(contentJson).asJsonObject
                .getAsJsonObject("replyTo") ?: return null
            // serverMsgId takes priority over messageId, and numeric ids become decimal strings,
            // so a block holding only "messageId": 42 yields serverMsgId "42".
            val serverMsgId = replyTo.readMsgId("serverMsgId").orEmpty().ifEmpty {
                replyTo.readMsgId("messageId").orEmpty()
            }
            val senderName = replyTo.get("senderName")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val preview = replyTo.get("preview")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val thumbUrl = replyTo.get("thumbUrl")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val mediaUrl = replyTo.get("mediaUrl")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            // revoked and msgType are not part of this check, so a block holding only revoked=true
            // still parses to null.
            if (serverMsgId.isEmpty() && senderName.isBlank() && preview.isBlank() &&
                thumbUrl.isBlank() && mediaUrl.isBlank()
            ) {
                return null
            }
            ImReplyQuoteSnapshot(
                serverMsgId = serverMsgId,
                senderName = senderName,
                preview = preview,
                revoked = replyTo.get("revoked")?.takeUnless { it.isJsonNull }?.asBoolean ?: false,
                msgType = replyTo.get("msgType")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                thumbUrl = thumbUrl,
                mediaUrl = mediaUrl
            )
        }.getOrNull()
    }

    /**
     * A deep copy is stored, so later edits to the caller's replyTo object do not reach content. A
     * null or empty replyTo leaves content untouched, and content is changed in place and
     * returned.
     */
    fun attachToContent(content: JsonObject, replyTo: JsonObject?): JsonObject {
        if (replyTo != null && replyTo.size() > 0) {
            content.add("replyTo", replyTo.deepCopy())
        }
        return content
    }

    /**
     * 合并本地与远端引用快照：本地字段优先，为空时取远端。
     */
    fun mergeReplySnapshots(
        local: ImReplyQuoteSnapshot,
        remote: ImReplyQuoteSnapshot
    ): ImReplyQuoteSnapshot {
        // msgType is resolved first because preview quality is judged against the merged type.
        val msgType = local.msgType.ifBlank { remote.msgType }
        // A good local preview wins. If both previews are low quality, a non-blank local one is
        // kept; otherwise the remote one is used. For example, with IMAGE, local "" and remote
        // "[图片]", the result is the remote text.
        val preview = when {
            !isLowQualityPreview(local.preview, msgType) -> local.preview
            isLowQualityPreview(remote.preview, msgType) && local.preview.isNotBlank() -> local.preview
            else -> remote.preview
        }
        // A revoked flag from either side sticks, and once it is set both URLs are cleared
        // whatever either snapshot held.
        val revoked = local.revoked || remote.revoked
        return local.copy(
            serverMsgId = local.serverMsgId.ifBlank { remote.serverMsgId },
            senderName = local.senderName.ifBlank { remote.senderName },
            preview = preview,
            revoked = revoked,
            msgType = msgType,
            thumbUrl = if (revoked) "" else local.thumbUrl.ifBlank { remote.thumbUrl },
            mediaUrl = if (revoked) "" else local.mediaUrl.ifBlank { remote.mediaUrl }
        )
    }

    /**
     * senderName and preview are always written, even when empty; the other keys appear only when
     * non-blank or true. A positive numeric serverMsgId is also written as a numeric messageId:
     * "123" gives both keys, while "abc" or "0" gives only serverMsgId.
     */
    fun toReplyToJson(snapshot: ImReplyQuoteSnapshot): JsonObject {
        return JsonObject().apply {
            if (snapshot.serverMsgId.isNotBlank()) {
                addProperty("serverMsgId", snapshot.serverMsgId)
                snapshot.serverMsgId.toLongOrNull()?.takeIf { it > 0L }?.let {
                    addProperty("messageId", it)
                }
            }
            addProperty("senderName", snapshot.senderName)
            addProperty("preview", snapshot.preview)
            if (snapshot.revoked) addProperty("revoked", true)
            if (snapshot.msgType.isNotBlank()) {
                addProperty("msgType", snapshot.msgType)
            }
            if (snapshot.thumbUrl.isNotBlank()) {
                addProperty("thumbUrl", snapshot.thumbUrl)
            }
            if (snapshot.mediaUrl.isNotBlank()) {
                addProperty("mediaUrl", snapshot.mediaUrl)
            }
        }
    }

    // 读取消息 ID：数字转为字符串，字符串去除首尾空白，缺失或为空时返回 null。
    private fun JsonObject.readMsgId(key: String): String? {
        val el = get(key) ?: return null
        if (el.isJsonNull) return null
        return when {
            // Numbers are read through asLong before being turned into text, so a numeric id and
            // its string form compare equal later.
            el.isJsonPrimitive && el.asJsonPrimitive.isNumber -> el.asLong.toString()
            el.isJsonPrimitive -> el.asString.trim().ifEmpty { null }
            else -> null
        }
    }

    /**
     * Uses the rounded, clamped seconds from voicePreviewSeconds followed by a double quote mark,
     * e.g. 2400 ms gives 2.
     */
    fun formatVoicePreview(durationMs: Long): String {
        val seconds = voicePreviewSeconds(durationMs)
        return "[语音] ${seconds}\""
    }

    /**
     * The address is preferred and the name is the fallback; if both are blank after trimming,
     * only the bare label is returned.
     */
    fun formatLocationPreview(name: String, address: String): String {
        val inner = address.trim().ifBlank { name.trim() }
        return if (inner.isEmpty()) "[位置]" else "[位置] $inner"
    }

    /**
     * Rounds to the nearest second with Math.rint, which rounds halves to even (2500 ms gives 2,
     * 3500 ms gives 4), then clamps into 1..60. Zero or negative input gives 1, and 90000 ms gives
     * 60.
     */
    fun voicePreviewSeconds(durationMs: Long): Long {
        if (durationMs <= 0L) return 1L
        return Math.rint(durationMs / 1000.0).toLong().coerceIn(1L, 60L)
    }

    /**
     * 预览为空或为 JSON 对象/数组时视为不可用。
     */
    fun isUnusablePreview(preview: String): Boolean {
        val trimmed = preview.trim()
        if (trimmed.isEmpty()) return true
        // Only text beginning with "{" is parsed; any other non-blank text, including text
        // starting with "[", counts as usable.
        if (!trimmed.startsWith("{")) return false
        return runCatching {
            val parsed = JsonParser.parseString(trimmed)
            // If parsing fails, as with "{not json", the result is false, so malformed brace text
            // counts as usable.
            parsed.isJsonObject || parsed.isJsonArray
        }.getOrDefault(false)
    }

    // 以首个匹配的 "[标签]" 前缀为准，前缀后还有内容才算带详情。
    private fun isBracketDetailPreview(preview: String, vararg labels: String): Boolean {
        // Labels are tried in order, ignoring case, and the first matching prefix decides.
        // "[Location] Park" is true, while "[Location]" alone is false.
        val text = preview.trim()
        for (label in labels) {
            val prefix = "[$label]"
            if (text.startsWith(prefix, ignoreCase = true)) {
                return text.substring(prefix.length).trim().isNotEmpty()
            }
        }
        return false
    }

    /**
     * Matches a plain, bracketed or English voice label at the start, then optional whitespace and
     * at least one digit, ignoring case.
     */
    private val VOICE_PREVIEW_WITH_DURATION = Regex("(?i)^(语音|\\[语音\\]|\\[Voice\\])\\s*\\d+")

    private fun isLegacySecurityGuardPreview(preview: String): Boolean {
        val text = preview.trim()
        if (text.isEmpty()) return false
        // The full label phrase anywhere in the text is enough.
        if (text.contains("安全守护")) return true
        // When there is no "[", substringAfter and substringBefore return the whole text, so
        // unbracketed text containing the shorter word also matches.
        return text.substringAfter("[").substringBefore("]").trim().contains("守护")
    }

    private fun hasVoiceDurationInPreview(preview: String): Boolean {
        val text = preview.trim()
        if (text.isEmpty()) return false
        return VOICE_PREVIEW_WITH_DURATION.containsMatchIn(text)
    }

    /**
     * The flag only selects which bracket label is used; the trimmed description follows it when
     * non-empty.
     */
    fun formatShareFeedPreview(description: String, isYouvision: Boolean): String {
        val label = if (isYouvision) "[友视号]" else "[动态]"
        val desc = description.trim()
        return if (desc.isEmpty()) label else "$label $desc"
    }

    fun formatShareGroupPreview(groupName: String): String {
        val name = groupName.trim()
        return if (name.isEmpty()) "[群聊]" else "[群聊] $name"
    }

    fun formatShareSecurityGuardPreview(title: String): String {
        val detail = title.trim()
        // An empty title or one that is exactly the label gives the bare label. A title that
        // already starts with the label is rebuilt with a single space before the trimmed rest.
        if (detail.isEmpty() || detail == "[安全守护]") return "[安全守护]"
        if (detail.startsWith("[安全守护]")) {
            val suffix = detail.substring("[安全守护]".length).trim()
            return if (suffix.isEmpty()) "[安全守护]" else "[安全守护] $suffix"
        }
        // Otherwise the text inside the first bracket pair is used, or the whole title when there
        // are no brackets, so "Trip [Home]" gives the label plus "Home" and "Park" gives the label
        // plus "Park".
        val nested = detail.substringAfter("[").substringBefore("]").trim()
        return if (nested.isEmpty()) "[安全守护]" else "[安全守护] $nested"
    }

    /**
     * Low quality means the preview carries nothing beyond its type's bare label. The type is
     * trimmed and uppercased first. Types not listed fall through to false, so any non-empty text
     * counts as good for them. For VOICE, "[语音] 5\"" is good and "[语音]" is low.
     */
    fun isLowQualityPreview(preview: String, msgType: String = ""): Boolean {
        if (isUnusablePreview(preview)) return true
        val text = preview.trim()
        if (text.isEmpty()) return true
        // SHARE_GROUP and SHARE_CARD accept detail under any share label, including the older
        // security-guard wording. With no type, only unusable text or the two bare labels shown
        // count as low.
        when (msgType.trim().uppercase()) {
            "IMAGE" -> return text == "[图片]" || text.equals("[Photo]", ignoreCase = true) ||
                text.equals("[Image]", ignoreCase = true)
            "VIDEO" -> return text == "[视频]" || text.equals("[Video]", ignoreCase = true)
            "VOICE" -> return !hasVoiceDurationInPreview(text)
            "LOCATION" -> return !isBracketDetailPreview(text, "位置", "Location")
            "SHARE_PRODUCT" -> return !isBracketDetailPreview(text, "商品", "Product")
            "SHARE_FEED" -> return !(isBracketDetailPreview(text, "动态", "Feed", "Moment") ||
                isBracketDetailPreview(text, "友视号", "YouVision"))
            "SHARE_GROUP", "SHARE_CARD" -> return !(isBracketDetailPreview(text, "群聊", "Group") ||
                isBracketDetailPreview(text, "商品", "Product") ||
                isBracketDetailPreview(text, "动态", "Feed", "Moment") ||
                isBracketDetailPreview(text, "友视号", "YouVision") ||
                isBracketDetailPreview(text, "安全守护") ||
                isLegacySecurityGuardPreview(text))
            "SHARE_SECURITY_GUARD" ->
                return !(isBracketDetailPreview(text, "安全守护") || isLegacySecurityGuardPreview(text))
            "CARD" -> return !isBracketDetailPreview(text, "名片")
            "" -> return isUnusablePreview(text) || text == "[位置]" || text == "[群聊]"
        }
        return false
    }

    /**
     * 被引用消息撤回后，在引用块写入 revoked 并移除媒体字段。
     *
     * @return 更新后的 content JSON；无需更新或解析失败时返回 null。
     */
    fun markRevokedIfReferenced(contentJson: String, referencedMsgId: String): String? {
        // Wraps the id in a one-element list and uses the collection overload.
        return markRevokedIfReferenced(contentJson, listOf(referencedMsgId))
    }

    /**
     * Returns null when nothing changes: blank content, no usable ids, no quote or quote id, an id
     * that is not in the set, a quote already marked with no URLs left, or a parse failure.
     */
    fun markRevokedIfReferenced(contentJson: String, referencedMsgIds: Collection<String>): String? {
        if (contentJson.isBlank()) return null
        // Ids are trimmed and blanks dropped, so " 42 " matches a stored "42".
        val ids = referencedMsgIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapTo(mutableSetOf()) { it }
        if (ids.isEmpty()) return null
        return runCatching {
            val root = JsonParser.parseString(contentJson).asJsonObject
            val replyTo = root.getAsJsonObject("replyTo") ?: return null
            // Uses the same id precedence as parse: serverMsgId first, then messageId.
            val nested = replyTo.readMsgId("serverMsgId")
                ?: replyTo.readMsgId("messageId")
                ?: return null
            if (nested !in ids) return null
            // 已撤回且不再带媒体字段时无需更新
            if (replyTo.get("revoked")?.asBoolean == true &&
                replyTo.get("thumbUrl")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank() &&
                replyTo.get("mediaUrl")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()
            ) {
                return null
            }
            // Only the revoked flag and the two URL keys change; preview, sender and other root
            // keys stay, and the whole root is reserialized.
            replyTo.addProperty("revoked", true)
            replyTo.remove("thumbUrl")
            replyTo.remove("mediaUrl")
            root.toString()
        }.getOrNull()
    }

    /**
     * content 缺少 replyTo 时，沿用已有 contentJson 中的引用块。
     */
    fun preserveReplyTo(existingContentJson: String, content: JsonObject): JsonObject {
        // An existing non-empty object replyTo is kept. Anything else (absent, JSON null, empty
        // object, primitive) is replaced from the previous content.
        val hasExisting = content.get("replyTo")?.let { it.isJsonObject && it.asJsonObject.size() > 0 } == true
        if (hasExisting) return content
        // The previous block goes through parse and toReplyToJson, so keys those two do not handle
        // are not carried over.
        val previous = parse(existingContentJson) ?: return content
        content.add("replyTo", toReplyToJson(previous))
        return content
    }

    /**
     * Cases are handled in order. With no previous quote, the incoming string is returned
     * unchanged. If the incoming content has no quote, the previous one is attached. If the
     * previous quote is revoked and the incoming one is not, the previous quote is kept as
     * revoked. Otherwise the two are merged with the previous side as local. Any JSON failure
     * returns the incoming string.
     */
    fun preserveReplyTo(existingContentJson: String, incomingContentJson: String): String {
        val previous = parse(existingContentJson)
        val incoming = parse(incomingContentJson)
        if (previous == null) return incomingContentJson
        if (incoming == null) {
            return runCatching {
                (if (incomingContentJson.isBlank()) {
                    JsonObject()
                } else {
                    JsonParser.parseString(incomingContentJson).asJsonObject
                }).also { obj ->
                    obj.add("replyTo", toReplyToJson(previous))
                }.toString()
            }.getOrDefault(incomingContentJson)
        }
        // Unlike the merge below, this drops every incoming quote field and keeps the previous
        // sender and preview, with both URLs cleared.
        if (previous.revoked && !incoming.revoked) {
            return runCatching {
                JsonParser.parseString(incomingContentJson).asJsonObject.also { obj ->
                    obj.add(
                        "replyTo",
                        toReplyToJson(previous.copy(revoked = true, thumbUrl = "", mediaUrl = ""))
                    )
                }.toString()
            }.getOrDefault(incomingContentJson)
        }
        // The previous snapshot is the local side, so its non-blank fields and usable preview win.
        val merged = mergeReplySnapshots(previous, incoming)
        return runCatching {
            JsonParser.parseString(incomingContentJson).asJsonObject.also { obj ->
                obj.add("replyTo", toReplyToJson(merged))
            }.toString()
        }.getOrDefault(incomingContentJson)
    }

    /**
     * 用被引用消息补全引用块的展示字段。
     */
    fun enrichFromReferencedEntity(
        contentJson: String,
        referenced: ChatMessageEntity
    ): String {
        // Unparsable or revoked quotes are returned unchanged, so a revoked quote never regains
        // media from the referenced message.
        val snapshot = parse(contentJson) ?: return contentJson
        if (snapshot.revoked) return contentJson
        val refContent = referenced.contentJson
        val (refThumb, refMedia, derivedPreview) =
            previewPartsFromReferenced(referenced.msgType, refContent)
        // The referenced entity's enum name is used only when the quote has no type.
        val msgType = snapshot.msgType.ifBlank { referenced.msgType.name }
        // A low-quality preview is replaced by the derived one, and a usable one is kept. If the
        // result is still blank, the derived preview is used.
        val preview = when {
            isLowQualityPreview(snapshot.preview, msgType) -> derivedPreview
            else -> snapshot.preview
        }.ifBlank { derivedPreview }
        // Only blank fields are filled; an existing thumb, media URL or sender is never
        // overwritten.
        val merged = snapshot.copy(
            msgType = msgType,
            preview = preview,
            thumbUrl = snapshot.thumbUrl.ifBlank { refThumb },
            mediaUrl = snapshot.mediaUrl.ifBlank { refMedia },
            // 被引用消息由自己发送时写入自身标记
            senderName = snapshot.senderName.ifBlank {
                // The marker is written only when the quote has no sender and the referenced
                // message is marked as sent by this user.
                if (referenced.isSendByMe) "\u0001SELF" else ""
            }
        )
        // If the JSON cannot be rebuilt, the original string is returned.
        return runCatching {
            val root = if (contentJson.isBlank()) {
                JsonObject()
            } else {
                JsonParser.parseString(contentJson).asJsonObject
            }
            root.add("replyTo", toReplyToJson(merged))
            root.toString()
        }.getOrDefault(contentJson)
    }

    /**
     * 在同一批消息中查找被引用消息，批量补全引用块缺失的媒体字段与低质量预览。
     */
    fun enrichReplyThumbsFromBatch(
        entities: List<ChatMessageEntity>
    ): List<ChatMessageEntity> {
        if (entities.isEmpty()) return entities
        // Each entity is indexed under its serverMsgId, id and clientMsgId, so a quote's
        // serverMsgId can match any of the three. A later entity with the same key overwrites an
        // earlier one.
        val byServerId = HashMap<String, ChatMessageEntity>(entities.size)
        for (entity in entities) {
            entity.serverMsgId?.trim()?.takeIf { it.isNotEmpty() }?.let { sid ->
                byServerId[sid] = entity
            }
            byServerId[entity.id] = entity
            entity.clientMsgId.trim().takeIf { it.isNotEmpty() }?.let { cid ->
                byServerId[cid] = entity
            }
        }
        // The output keeps the input's order and size. Entities that do not change are returned as
        // the same instance, and only changed ones are copied.
        return entities.map { entity ->
            val snapshot = parse(entity.contentJson) ?: return@map entity
            if (!needsDisplayEnrichment(snapshot)) return@map entity
            val refId = snapshot.serverMsgId.trim().takeIf { it.isNotEmpty() } ?: return@map entity
            val referenced = byServerId[refId] ?: return@map entity
            val merged = enrichFromReferencedEntity(entity.contentJson, referenced)
            if (merged == entity.contentJson) entity else entity.copy(contentJson = merged)
        }
    }

    /**
     * Revoked quotes and quotes without an id never qualify, and an unusable preview always does.
     * IMAGE and VIDEO qualify only when the thumbnail is missing; other types qualify when the
     * preview is low quality.
     */
    fun needsDisplayEnrichment(snapshot: ImReplyQuoteSnapshot): Boolean {
        if (snapshot.revoked) return false
        if (snapshot.serverMsgId.trim().isEmpty()) return false
        val msgType = snapshot.msgType.trim().uppercase()
        if (isUnusablePreview(snapshot.preview)) return true
        return when (msgType) {
            "IMAGE", "VIDEO" -> snapshot.thumbUrl.isBlank()
            "" -> {
                (snapshot.thumbUrl.isBlank() && (
                    snapshot.preview.isBlank() || isLowQualityPreview(snapshot.preview, msgType)
                )) || isLowQualityPreview(snapshot.preview, msgType) ||
                    msgType.isEmpty() && snapshot.preview.isBlank()
            }
            else -> isLowQualityPreview(snapshot.preview, msgType)
        }
    }

    /**
     * Returns (thumb, media, preview) built from the referenced content. Types that are not listed
     * give three empty strings. Each readContentString call parses refContent again.
     */
    private fun previewPartsFromReferenced(
        msgType: ImMsgType,
        refContent: String
    ): Triple<String, String, String> {
        return when (msgType) {
            ImMsgType.IMAGE -> {
                // For the thumbnail, local paths win over url; for media, url wins with thumb as
                // the fallback. With localPath "/a.jpg" and no url, both become "/a.jpg".
                val url = readContentString(refContent, "url")
                val local = readContentString(refContent, "localPath").ifBlank {
                    readContentString(refContent, "thumbLocalPath")
                }
                val thumb = local.ifBlank { url }
                val media = url.ifBlank { thumb }
                Triple(thumb, media, "[图片]")
            }
            ImMsgType.VIDEO -> {
                // The cover is taken in priority order: coverLocalPath, then coverUrl, then
                // thumbLocalPath.
                val cover = readContentString(refContent, "coverLocalPath").ifBlank {
                    readContentString(refContent, "coverUrl")
                }.ifBlank {
                    readContentString(refContent, "thumbLocalPath")
                }
                val video = readContentString(refContent, "url")
                Triple(cover, video, "[视频]")
            }
            // Text is used first and emoji is the fallback; if both are missing, the preview is
            // blank.
            ImMsgType.TEXT, ImMsgType.EMOJI -> Triple(
                "",
                "",
                readContentString(refContent, "text").ifBlank { readContentString(refContent, "emoji") }
            )
            // A missing duration reads as 0, which formatVoicePreview shows as 1 second.
            ImMsgType.VOICE -> Triple(
                "",
                "",
                formatVoicePreview(voiceDurationMsFromContent(refContent))
            )
            ImMsgType.LOCATION -> Triple(
                "",
                "",
                formatLocationPreview(
                    readContentString(refContent, "name").ifBlank { readContentString(refContent, "poi") },
                    readContentString(refContent, "address")
                )
            )
            ImMsgType.CARD -> Triple(
                readContentString(refContent, "avatar"),
                "",
                readContentString(refContent, "nickname").let { nick ->
                    if (nick.isBlank()) "[名片]" else "[名片] $nick"
                }
            )
            ImMsgType.FILE -> Triple(
                "",
                "",
                readContentString(refContent, "name").ifBlank { "[文件]" }
            )
            ImMsgType.SHARE_PRODUCT -> {
                val title = readContentString(refContent, "title")
                Triple(
                    readContentString(refContent, "imageUrl"),
                    "",
                    if (title.isBlank()) "[商品]" else "[商品] $title"
                )
            }
            ImMsgType.SHARE_FEED -> {
                val desc = readContentString(refContent, "description")
                // Only a numeric 1 or the string "1" selects the alternate label.
                val youvision = readContentInt(refContent, "isYouvision") == 1
                Triple(
                    readContentString(refContent, "imageUrl"),
                    "",
                    formatShareFeedPreview(desc, youvision)
                )
            }
            ImMsgType.SHARE_GROUP -> {
                val name = readContentString(refContent, "groupName")
                Triple(
                    readContentString(refContent, "groupAvatar"),
                    "",
                    formatShareGroupPreview(name)
                )
            }
            ImMsgType.SHARE_SECURITY_GUARD -> {
                val title = readContentString(refContent, "title")
                Triple(
                    readContentString(refContent, "mapImageUrl"),
                    "",
                    formatShareSecurityGuardPreview(title)
                )
            }
            ImMsgType.RED_PACKET -> {
                val remark = readContentString(refContent, "remark").ifBlank {
                    readContentString(refContent, "title")
                }
                Triple(
                    "",
                    "",
                    if (remark.isBlank()) "[红包]" else "[红包] $remark"
                )
            }
            ImMsgType.TRANSFER -> {
                val remark = readContentString(refContent, "remark")
                Triple(
                    "",
                    "",
                    if (remark.isBlank()) "[转账]" else "[转账] $remark"
                )
            }
            else -> Triple("", "", "")
        }
    }

    /**
     * A positive durationMs is used as is. Otherwise duration is read as seconds and multiplied by
     * 1000, so {"duration": 3} gives 3000, and 0 means no usable value.
     */
    fun voiceDurationMsFromContent(contentJson: String): Long {
        val ms = readContentLong(contentJson, "durationMs")
        if (ms > 0L) return ms
        val seconds = readContentInt(contentJson, "duration")
        return if (seconds > 0) seconds * 1000L else 0L
    }

    /**
     * Any failure gives "": invalid JSON, a non-object root, or a non-primitive or JSON-null
     * value. A missing key also gives "" through orEmpty, and values are trimmed.
     */
    private fun readContentString(contentJson: String, key: String): String {
        return runCatching {
            JsonParser.parseString(contentJson).asJsonObject
                .get(key)?.asString?.trim().orEmpty()
        }.getOrDefault("")
    }

    /**
     * Accepts a JSON number or a numeric string; anything else, including a parse failure, gives
     * 0.
     */
    private fun readContentLong(contentJson: String, key: String): Long {
        return runCatching {
            val el = JsonParser.parseString(contentJson).asJsonObject.get(key)
            when {
                el == null -> 0L
                el.isJsonPrimitive && el.asJsonPrimitive.isNumber -> el.asLong
                el.isJsonPrimitive -> el.asString.trim().toLongOrNull() ?: 0L
                else -> 0L
            }
        }.getOrDefault(0L)
    }

    /**
     * Same rules as readContentLong, but read as Int.
     */
    private fun readContentInt(contentJson: String, key: String): Int {
        return runCatching {
            val el = JsonParser.parseString(contentJson).asJsonObject.get(key)
            when {
                el == null -> 0
                el.isJsonPrimitive && el.asJsonPrimitive.isNumber -> el.asInt
                el.isJsonPrimitive -> el.asString.trim().toIntOrNull() ?: 0
                else -> 0
            }
        }.getOrDefault(0)
    }
}
