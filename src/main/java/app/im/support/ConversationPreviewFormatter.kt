/*
 * Turns a conversation's stored last-message data into the one-line preview shown in a
 * conversation list, returning either a plain String or a SpannableStringBuilder with colored
 * prefixes. buildConversationPreview takes one of three paths: a non-blank draft wins outright, a
 * revoke-notice payload is rendered through ImRevokeNoticeCodec and RevokeNoticeText, and anything
 * else loses its leading "name:" prefix, is mapped to a type label or media description, and is
 * then re-prefixed with a display name. The top-level helpers parse and check that "name:" prefix,
 * read single string fields from JSON payloads, and infer a media kind from JSON keys, URLs or
 * file extensions. When the finished text begins with the tip string, that prefix gets an
 * error-colored span.
 */
package app.im.support

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.ixrivel.service.im.api.ImConversationListTip
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImReplyQuoteCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import com.ixrivel.service.im.protocol.ImSystemNotifyContentCodec
import app.util3.RevokeNoticeText

/**
 * Extracts the sender name from a `name:content` message text.
 * Returns null when there is no such prefix, the name is not readable (e.g. a bare numeric ID)
 * or the content after the colon is blank.
 */
fun parseSenderName(raw: String): String? {
    val trimmed = raw.trim()
    if (trimmed.isEmpty()) return null
    // Each colon search takes only the first occurrence of that colon kind and requires it to sit
    // after the first character and before the last, so "Bob:" and ":hi" yield null. The
    // full-width colon is tried only when the ASCII one is missing or misplaced. Example: in "Bob:
    // hi" the ':' is at 3, which gives the name "Bob".
    val colonIndex = trimmed.indexOf(':').takeIf { it in 1 until trimmed.lastIndex }
        ?: trimmed.indexOf('：').takeIf { it in 1 until trimmed.lastIndex }
        ?: return null
    val namePart = trimmed.substring(0, colonIndex).trim()
    // The name must pass isReadableName, so "10001: hi" returns null, and whitespace-only text
    // after the colon also returns null.
    if (!isReadableName(namePart)) return null
    if (trimmed.substring(colonIndex + 1).isBlank()) return null
    return namePart
}

private fun isTimeOrLinkColon(raw: String): Boolean {
    val trimmed = raw.trim()
    val i = trimmed.indexOf(':').takeIf { it in 1 until trimmed.lastIndex } ?: return false
    return trimmed.startsWith("//", i + 1) || (trimmed[i - 1].isDigit() && trimmed[i + 1].isDigit())
}

/**
 * Rejects blank text, text opening like a JSON object or array, text containing a double quote,
 * and all-digit strings; everything else counts as readable.
 */
fun isReadableName(name: String): Boolean {
    val trimmed = name.trim()
    if (trimmed.isEmpty()) return false
    // This literal marker is accepted before the JSON and digit checks, so it can survive as a
    // sender name through parseSenderName.
    if (trimmed == "\u0001SELF") return true
    if (trimmed.startsWith("{") || trimmed.startsWith("[")) return false
    if (trimmed.contains('"')) return false
    // Pure numeric ID (e.g. "100011") is not a readable name
    if (trimmed.all { it.isDigit() }) return false
    return true
}

/**
 * Reads one top-level field of a JSON object as a string. Blank input, invalid JSON, a non-object
 * root, a missing key, or a value Gson's asString rejects all give an empty string, because
 * runCatching swallows the exception. A numeric value comes back in its string form, e.g. {"id":5}
 * gives "5".
 */
fun getJsonStringField(json: String, field: String): String {
    if (json.isBlank()) return ""
    return runCatching {
        val tree = JsonParser.parseString(json)
        // Because runCatching is inline, this return exits getJsonStringField itself with an empty
        // string, not just the lambda.
        if (!tree.isJsonObject) return ""
        tree.asJsonObject.get(field)?.asString.orEmpty()
    }.getOrDefault("")
}

/**
 * Holds the entry point for building list previews; the parsing helpers it calls are top-level
 * functions beside it.
 */
object ConversationPreviewFormatter {
/**
 * Formats a conversation list preview line.
 * Includes draft, the tip prefix when enabled, message type labels, encoded media, revoke notices, etc.
 */
fun buildConversationPreview(
    context: Context,
    typeCode: Int,
    lastMessageContent: String,
    lastMessageSenderName: String,
    peerDisplayName: String,
    isGroup: Boolean,
    conversationId: String,
    draft: String,
    showListTip: Boolean,
): CharSequence {
    // The draft is trimmed first, so a whitespace-only draft falls through to the last-message
    // preview.
    val trimmedDraft = draft.trim()

    // A pending draft takes precedence over the last message
    if (trimmedDraft.isNotEmpty()) {
        val draftColor = ContextCompat.getColor(context, R.color.error)
        val builder = SpannableStringBuilder()
        // The tip and the draft prefix get separate spans in the same error color, and the draft
        // text appended after them stays unstyled. This branch returns early, so the final tip
        // check never applies to drafts.
        if (showListTip) {
            builder.append(context.getString(R.string.msg_common_tip))
            builder.setSpan(
                ForegroundColorSpan(draftColor),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // draftStart limits the second span to the draft prefix, whether or not the tip was added
        // before it.
        val draftStart = builder.length
        builder.append(context.getString(R.string.msg_common_draft_prefix))
        builder.setSpan(
            ForegroundColorSpan(draftColor),
            draftStart,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.append(trimmedDraft)
        return builder
    }

    // Everything below works on the trimmed message; the when yields a plain String that may still
    // begin with the tip prefix.
    val normalizedMessage = lastMessageContent.trim()
    val finalPreview = when {
        // A message whose whole text is a revoke-notice payload is rendered as a notice and skips
        // the sender and type handling.
        ImRevokeNoticeCodec.isListPayload(normalizedMessage) -> {
            val meta = ImRevokeNoticeCodec.decode(normalizedMessage)
            // The operator name comes from the payload's nickname first. When that sanitizes to
            // empty, a group falls back to the member-name cache and a one-to-one chat falls back
            // to the peer's display name.
            val name = ImRevokeNoticeCodec.sanitizeDisplayName(meta?.operatorNickname).ifEmpty {
                if (isGroup) {
                    // The cache is consulted only when both the group id resolved from the
                    // conversation id and the operator id are positive; a missing or zero id, or a
                    // cache miss, leaves the name empty.
                    val gid = ImConversationIds.resolveGroupId(conversationId) ?: 0L
                    val oid = meta?.operatorId.takeIf { it != null && it > 0L } ?: 0L
                    if (gid > 0L && oid > 0L) {
                        ImGroupMemberDisplayNameCache.resolveDisplayName(gid, oid)
                            ?.let { ImRevokeNoticeCodec.sanitizeDisplayName(it) }
                            .orEmpty()
                    } else {
                        ""
                    }
                } else {
                    ImRevokeNoticeCodec.sanitizeDisplayName(peerDisplayName)
                }
            }
            val isSelf = ImRevokeNoticeCodec.isOperatorCurrentUser(meta)
            // A blank notice becomes a single no-break space so the row is never empty, and that
            // placeholder never gets the tip prefix.
            RevokeNoticeText.buildRevokeNotice(context, normalizedMessage, name, isSelf, isGroup).ifBlank { "\u00a0" }.let {
                if (showListTip && it != "\u00a0") context.getString(R.string.msg_common_tip) + it else it
            }
        }

        else -> {
            val senderName = lastMessageSenderName.trim()
            val parsedSender = if (senderName.isEmpty()) parseSenderName(normalizedMessage)?.takeIf { !isTimeOrLinkColon(normalizedMessage) } else null
            // The "name:" prefix is stripped when it matches the explicit sender name or when a
            // sender was parsed above; if stripSenderPrefix returns null, the original text is
            // kept.
            val normalizedMessageContent = if ((senderName.isNotEmpty() && parseSenderName(normalizedMessage) == senderName) || parsedSender != null) {
                stripSenderPrefix(normalizedMessage) ?: normalizedMessage
            } else {
                normalizedMessage
            }
            val encodedValue = normalizedMessageContent.trim()
            // After stripping, the remaining text may itself be a revoke payload. That notice is
            // built from the payload's nickname alone with isGroup false, without the cache or
            // peer fallbacks used above.
            var previewText = if (ImRevokeNoticeCodec.isListPayload(encodedValue)) {
                val meta = ImRevokeNoticeCodec.decode(encodedValue)
                val isSelf = ImRevokeNoticeCodec.isOperatorCurrentUser(meta)
                RevokeNoticeText.buildRevokeNotice(
                    context, encodedValue, ImRevokeNoticeCodec.sanitizeDisplayName(meta?.operatorNickname), isSelf, false,
                )
            } else {
                // A null label means the content itself goes through buildMediaPreview. TEXT
                // always takes that route, and EMOJI or SYSTEM take it when their extracted text
                // is blank.
                val label = when (ImMsgType.fromCode(typeCode)) {
                    ImMsgType.TEXT -> null
                    ImMsgType.IMAGE -> context.getString(R.string.msg_common_image)
                    ImMsgType.VIDEO -> context.getString(R.string.msg_common_video)
                    ImMsgType.FILE -> context.getString(R.string.msg_common_file)
                    ImMsgType.VOICE -> context.getString(R.string.msg_common_voice)
                    ImMsgType.LOCATION -> context.getString(R.string.msg_common_location)
                    ImMsgType.RED_PACKET -> context.getString(R.string.msg_common_red_packet)
                    ImMsgType.TRANSFER -> context.getString(R.string.msg_common_transfer)
                    ImMsgType.CARD -> context.getString(R.string.msg_common_personal_card)
                    // Emoji messages show the JSON "emoji" field, then the "text" field; a payload
                    // with neither falls back to buildMediaPreview.
                    ImMsgType.EMOJI -> getJsonStringField(encodedValue, "emoji")
                        .ifBlank { getJsonStringField(encodedValue, "text") }
                        .ifBlank { null }

                    // Shared products, groups and feeds use a prefixed resource string when the
                    // JSON carries a non-blank title, name or description, and a generic one
                    // otherwise.
                    ImMsgType.SHARE_PRODUCT -> getJsonStringField(encodedValue, "title").let { title ->
                        if (title.isBlank()) context.getString(R.string.msg_common_share_product)
                        else context.getString(R.string.msg_common_share_product_prefix, title)
                    }

                    ImMsgType.SHARE_FEED -> {
                        val t = encodedValue.trim()
                        // Text that already starts with one of these bracketed tags is shown
                        // unchanged, without JSON parsing; the two Latin tags match
                        // case-insensitively.
                        if (t.startsWith("[友视号]") || t.startsWith("[YouVision]", ignoreCase = true) || t.startsWith("[动态]") || t.startsWith("[Moment]", ignoreCase = true)) {
                            t
                        } else {
                            val desc = getJsonStringField(encodedValue, "description")
                        // The isYouvision flag counts only when it equals 1, either as a JSON
                        // number or as a string that trims to an integer. Booleans, objects,
                        // arrays, a missing key or a parse error all give false. Example:
                        // "isYouvision":" 1 " is true, while "isYouvision":true is false.
                        val isYouvision = runCatching {
                            if (encodedValue.isBlank()) return@runCatching false
                            val tree = JsonParser.parseString(encodedValue)
                            if (!tree.isJsonObject) return@runCatching false
                            val flag = tree.asJsonObject.get("isYouvision")
                            val flagInt = when {
                                flag == null -> 0
                                flag.isJsonPrimitive && flag.asJsonPrimitive.isNumber -> flag.asInt
                                flag.isJsonPrimitive -> flag.asString.trim().toIntOrNull() ?: 0
                                else -> 0
                            }
                            flagInt == 1
                        }.getOrDefault(false)
                        // The flag chooses between the two resource families, and desc decides
                        // whether the variant taking the description as its format argument is
                        // used.
                        if (desc.isBlank()) {
                            context.getString(
                                if (isYouvision) R.string.msg_common_share_youvision
                                else R.string.msg_common_share_dynamic,
                            )
                        } else {
                            context.getString(
                                if (isYouvision) R.string.msg_common_share_youvision_prefix
                                else R.string.msg_common_share_dynamic_prefix,
                                desc,
                            )
                        }
                    }
                }

                    ImMsgType.SHARE_GROUP -> getJsonStringField(encodedValue, "groupName").let { name ->
                        if (name.isBlank()) context.getString(R.string.msg_common_share_group)
                        else context.getString(R.string.msg_common_share_group_prefix, name)
                    }

                    // The title passed here is empty when the JSON lacks it; ImReplyQuoteCodec
                    // decides how that case is rendered.
                    ImMsgType.SHARE_SECURITY_GUARD -> ImReplyQuoteCodec.formatShareSecurityGuardPreview(
                        getJsonStringField(encodedValue, "title"),
                    )

                    ImMsgType.AUDIO_CALL_RECORD ->
                        context.getString(R.string.msg_common_audio_call_record)

                    ImMsgType.VIDEO_CALL_RECORD ->
                        context.getString(R.string.msg_common_video_call_record)

                    // System notices use the codec's list text; a blank result sends the raw value
                    // to buildMediaPreview instead.
                    ImMsgType.SYSTEM -> ImSystemNotifyContentCodec.listPreviewText(encodedValue).ifBlank { null }
                    ImMsgType.UNKNOWN -> context.getString(R.string.msg_common_unknown)
                }
                // When a label exists, the stored content is kept only if it equals the label or
                // already reads as "name: label". Anything else, such as a raw URL or a JSON
                // payload, is replaced by the label, and empty content also gets the label.
                if (label != null) {
                    if (encodedValue.isNotEmpty()) {
                        if (encodedValue == label) {
                            encodedValue
                        } else {
                            // Check if encodedValue ends with the expected label (possibly with formatting removed)
                            val trimmedValue = encodedValue.removeSuffix(label).trimEnd()
                            // withoutColon is what precedes the label after dropping a trailing
                            // ASCII colon and then a full-width one, e.g. "Amy:" followed by the
                            // label gives "Amy", which must be readable for the content to be
                            // kept.
                            val withoutColon = trimmedValue.removeSuffix(":").removeSuffix("：").trim()
                            val endsWithLabel = encodedValue.endsWith(label) || encodedValue.endsWith(" $label")
                            if (endsWithLabel && withoutColon.isNotEmpty() && isReadableName(withoutColon)) {
                                // Already in correct format ("senderName: label"), don't modify
                                encodedValue
                            } else {
                                // Try to extract sender name from encodedValue for proper formatting
                                val colonIndex = encodedValue.indexOf(':').takeIf { it > 0 }
                                    ?: encodedValue.indexOf('：').takeIf { it > 0 }
                                if (colonIndex != null) {
                                    val namePart = encodedValue.substring(0, colonIndex).trim()
                                    val contentPart = encodedValue.substring(colonIndex + 1).trim()
                                    if (isReadableName(namePart) && (contentPart == label || contentPart.startsWith("["))) {
                                        // Already in correct format ("senderName: label"), don't modify
                                        encodedValue
                                    } else {
                                        // Wrong format, just return the label
                                        label
                                    }
                                } else {
                                    label
                                }
                            }
                        }
                    } else {
                        label
                    }
                } else {
                    // Content without a label goes to buildMediaPreview, which returns plain text
                    // unchanged.
                    buildMediaPreview(context, encodedValue)
                }
            }
            // Trimming happens after the label choice. An empty result becomes the same
            // no-break-space placeholder, which also blocks the sender and tip prefixes below.
            previewText = previewText.trim()
            if (previewText.isBlank()) {
                previewText = "\u00a0"
            }
            // Self-sent messages show the localized "me" string, checked against both the explicit
            // and the parsed sender. Otherwise the explicit sender wins if readable, then the
            // parsed one, so an all-digit sender id shows no name.
            val displayName = when {
                lastMessageSenderName.trim().let { ImConversationListTip.isSelfSender(it) } ||
                    ImConversationListTip.isSelfSender(parsedSender) ->
                    context.getString(R.string.msg_common_me)
                senderName.isNotEmpty() && isReadableName(senderName) ->
                    senderName
                parsedSender != null && parsedSender.isNotBlank() && isReadableName(parsedSender) ->
                    parsedSender
                else -> ""
            }
            // The name is prepended with an ASCII colon and no space, unless the text already
            // starts with that name followed by either colon. Example: name "Bob" and text "Hi"
            // give "Bob:Hi", while "Bob：Hi" is left as it is.
            if (displayName.isNotEmpty() && previewText != "\u00a0" && !previewText.startsWith("$displayName:") && !previewText.startsWith("$displayName：")) {
                previewText = "$displayName:$previewText"
            }
            if (showListTip && previewText != "\u00a0") context.getString(R.string.msg_common_tip) + previewText else previewText
        }
    }

    // Any preview starting with the tip text gets that prefix colored, whether the tip was added
    // above or was already in the stored content; otherwise the plain String is returned.
    val tipPrefix = context.getString(R.string.msg_common_tip)
    if (finalPreview.startsWith(tipPrefix)) {
        val tipColor = ContextCompat.getColor(context, R.color.error)
        val tipStyled = SpannableStringBuilder(finalPreview).apply {
            setSpan(ForegroundColorSpan(tipColor), 0, tipPrefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return tipStyled
    }
    return finalPreview
}
}

/**
 * Returns the trimmed text after the sender colon, or null when parseSenderName finds no valid
 * sender. It repeats the same colon search so the name and the cut point come from one position.
 * Example: " Amy : hi " gives "hi".
 */
fun stripSenderPrefix(raw: String): String? {
    val name = parseSenderName(raw) ?: return null
    val trimmed = raw.trim()
    val colonIndex = trimmed.indexOf(':').takeIf { it in 1 until trimmed.lastIndex }
        ?: trimmed.indexOf('：').takeIf { it in 1 until trimmed.lastIndex }
        ?: return null
    val prefix = trimmed.substring(0, colonIndex).trim()
    if (prefix != name) return null
    return trimmed.substring(colonIndex + 1).trim()
}

/**
 * Describes content that has no fixed type label. Bracketed placeholders and plain text pass
 * through, JSON objects are searched for text, a file name, a type hint, a cover or a URL, and
 * URLs or paths are classified by extension, then by path segment.
 */
fun buildMediaPreview(context: Context, raw: String): String {
    val value = raw.trim()
    if (value.isEmpty()) return value
    // [语音]、[视频]、[图片]、[文件] 等占位符：直接原样返回
    if (value.startsWith("[") && value.endsWith("]")) return value

    // A value counts as a URL or path when it contains "://" or begins with "/". The test runs on
    // the lowercased copy, while the original value is what gets returned.
    val lower = value.lowercase()
    val isUrlOrStructuredPath =
        lower.startsWith("http://") ||
            lower.startsWith("https://") ||
            lower.startsWith("file://") ||
            lower.startsWith("/") ||
            lower.contains("://")

    // 非 URL/路径：仅解析 JSON 载荷，其余原样返回
    if (!isUrlOrStructuredPath) {
        // Only text that both starts with "{" and ends with "}" is parsed; other plain text, such
        // as "hello", is returned as it was.
        if (value.startsWith("{") && value.endsWith("}")) {
            // Embedded "text", then "emoji", wins over every other key. When both are blank, the
            // file-name, type, cover and URL keys are tried in that order, and each returns early
            // on a hit.
            var embeddedText = getJsonStringField(value, "text")
            if (embeddedText.isBlank()) embeddedText = getJsonStringField(value, "emoji")
            if (embeddedText.isBlank()) {
                val fileName = getJsonStringField(value, "fileName")
                    .ifBlank { getJsonStringField(value, "name") }
                    .ifBlank { getJsonStringField(value, "file_name") }
                if (fileName.isNotBlank()) return context.getString(R.string.msg_common_file_with_name, fileName)
                // The type hint is lowercased and matched by substring in a fixed order, so
                // "video/mp4" gives the video label and "audio/aac" the voice label; unmatched
                // hints fall through.
                val type = getJsonStringField(value, "type").lowercase()
                    .ifBlank { getJsonStringField(value, "msgType").lowercase() }
                    .ifBlank { getJsonStringField(value, "mediaType").lowercase() }
                when {
                    type.contains("video") -> return context.getString(R.string.msg_common_video)
                    type.contains("voice") || type.contains("audio") -> return context.getString(R.string.msg_common_voice)
                    type.contains("image") || type.contains("img") || type.contains("photo") -> return context.getString(R.string.msg_common_image)
                    type.contains("file") -> return context.getString(R.string.msg_common_file)
                    type.contains("location") -> return context.getString(R.string.msg_common_location)
                }
                // A cover key alone yields the video label. A URL or path is classified by
                // recursing on it, and a nested JSON value there is parsed again.
                val cover = getJsonStringField(value, "cover").ifBlank { getJsonStringField(value, "coverUrl") }
                val urlOrPath = getJsonStringField(value, "url").ifBlank { getJsonStringField(value, "fileUrl") }
                    .ifBlank { getJsonStringField(value, "path") }
                when {
                    cover.isNotBlank() -> return context.getString(R.string.msg_common_video)
                    urlOrPath.isNotBlank() -> return buildMediaPreview(context, urlOrPath)
                }
            }
            // A JSON object that yields nothing usable, e.g. {"a":1}, is shown as the unknown
            // label.
            return when {
                embeddedText.isNotBlank() -> embeddedText
                else -> context.getString(R.string.msg_common_unknown)
            }
        }
        return value
    }

    // URL/路径：根据扩展名或路径推断媒体类型
    val imageExts = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
    val videoExts = listOf("mp4", "mkv", "mov", "webm", "3gp", "avi")
    val voiceExts = listOf("aac", "m4a", "mp3", "wav", "ogg", "amr", "flac")

    val ext = lower.substringAfterLast('.', "").substringBefore('?')
    return when {
        imageExts.contains(ext) -> context.getString(R.string.msg_common_image)

        videoExts.contains(ext) -> context.getString(R.string.msg_common_video)

        voiceExts.contains(ext) -> context.getString(R.string.msg_common_voice)

        // Path segments are checked only after every extension list, so "/video/a.jpg" is still an
        // image. An unmatched URL or path is returned unchanged.
        lower.contains("/image") || lower.contains("/img") -> context.getString(R.string.msg_common_image)

        lower.contains("/video") -> context.getString(R.string.msg_common_video)

        lower.contains("/voice") || lower.contains("/audio") -> context.getString(R.string.msg_common_voice)

        else -> value
    }
}
