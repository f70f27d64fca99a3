/*
 * `resolveQuote` finds the quoted message in the loaded list by any of its three ids. It returns a
 * copied quote whose sender, revoked flag, msgType, preview, thumbnail and media URL are rebuilt
 * from that message according to its type. `describeQuote` turns a quote into its one-line display
 * text through `getSenderLabel` and `getPreviewText`. Those two fall back to string resources
 * chosen by msgType, so they rely on the msgType and thumbUrl values that `resolveQuote` writes.
 * The object holds no state, and every method only reads its arguments and resources.
 */
package app.util3

import android.content.Context
import app.R
import com.ixrivel.core.share.CoreShareCardKind
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.api.ImConversationListTip
import com.ixrivel.service.im.protocol.ImReplyQuoteCodec

/**
 * 回复引用卡片渲染：发送者替换为「我」，并按原消息补全引用的预览、类型与媒体信息。
 */
object ReplyQuoteHelper {

    /**
     * A trimmed `serverMsgId` that is blank skips the lookup. Otherwise the first message whose
     * `id`, `clientMsgId` or `serverMsgId` equals it becomes the target. With no target, only the
     * sender rewrite and the unusable-preview clearing apply.
     */
    fun resolveQuote(quote: ChatReplyQuote, messages: List<ChatMessage>): ChatReplyQuote {
        var next = quote
        val target = quote.serverMsgId.trim().let { sid ->
            if (sid.isNotEmpty()) {
                messages.firstOrNull { msg ->
                    msg.id == sid || msg.clientMsgId == sid || msg.serverMsgId == sid
                }
            } else {
                null
            }
        }
        // The sender becomes the fixed self marker when the target was sent by me. It also changes
        // without a target if the stored name already passes `isSelfSender`.
        if ((target?.isSendByMe == true) || ImConversationListTip.isSelfSender(quote.senderName)) {
            next = next.copy(senderName = "\u0001SELF")
        }
        // A SYSTEM target returns here as revoked, before the preview cleanup, so the stored
        // preview is left untouched.
        if (target?.type == MessageType.SYSTEM) {
            return next.copy(revoked = true)
        }
        // Clearing an unusable preview makes it blank, so the per-type branches below fill in
        // their own text instead.
        if (ImReplyQuoteCodec.isUnusablePreview(next.preview)) {
            next = next.copy(preview = "")
        }
        if (target == null) return next
        return when (target.type) {
            MessageType.IMAGE -> {
                // The thumb is chosen in order: local image path, local thumb path, existing
                // thumbUrl, then the remote url. For example, with no local paths, a blank
                // thumbUrl and imageUrl "a.jpg", both thumbUrl and mediaUrl become "a.jpg".
                val url = target.imageUrl.ifBlank { target.content }.trim()
                var thumb = target.imageLocalPath.trim()
                if (thumb.isBlank()) thumb = target.imageThumbLocalPath.trim()
                if (thumb.isBlank()) thumb = next.thumbUrl.ifBlank { url }
                val media = next.mediaUrl.ifBlank { url.ifBlank { thumb } }
                next.copy(
                    msgType = "IMAGE",
                    preview = next.preview.ifBlank { "" },
                    thumbUrl = thumb,
                    mediaUrl = media
                )
            }
            MessageType.VIDEO -> {
                val url = target.videoUrl.ifBlank { target.content }.trim()
                var cover = target.videoCoverLocalPath.trim()
                val remote = target.videoThumbnail.trim()
                // An existing thumb that passes `isVideoUrl` is dropped, so a video file is never
                // kept as the thumbnail.
                var thumb = next.thumbUrl.trim()
                if (ReplyQuoteHelper.isVideoUrl(thumb)) thumb = ""
                // The local cover is preferred over the remote thumbnail. If both are blank, the
                // existing non-video thumb stays, which may be empty.
                if (cover.isBlank()) cover = remote
                if (cover.isNotBlank()) thumb = cover
                val media = next.mediaUrl.ifBlank { url }
                next.copy(
                    msgType = "VIDEO",
                    preview = next.preview.ifBlank { "" },
                    thumbUrl = thumb,
                    mediaUrl = media
                )
            }
            MessageType.SHARE_CARD -> {
                // The title is empty when the target has no share card or the card has no title.
                val title = target.shareCard?.title?.let { it.trim() }.orEmpty()
                // The preview is built from the card kind. A null card or an unlisted kind yields
                // "" and falls through to the target's content just below.
                var preview = when (target.shareCard?.kind) {
                    CoreShareCardKind.SECURITY_GUARD ->
                        ImReplyQuoteCodec.formatShareSecurityGuardPreview(title)
                    CoreShareCardKind.PRODUCT ->
                        if (title.isEmpty()) "[\u5546\u54c1]"
                        else "[\u5546\u54c1] $title"
                    CoreShareCardKind.FEED ->
                        ImReplyQuoteCodec.formatShareFeedPreview(title, target.shareFeedIsYouvision == 1)
                    CoreShareCardKind.GROUP -> ImReplyQuoteCodec.formatShareGroupPreview(title)
                    else -> ""
                }
                if (preview.isEmpty()) {
                    preview = target.content.trim()
                        .takeIf { !ImReplyQuoteCodec.isUnusablePreview(it) }
                        .orEmpty()
                    if (preview.isNotEmpty()) {
                        ImReplyQuoteCodec.isLowQualityPreview(preview, "SHARE_CARD")
                    }
                }
                val stored = next.preview
                val storedTag = stored.trim()
                val kind = target.shareCard?.kind
                // Flags a FEED preview that starts with a tag listed for the opposite
                // `shareFeedIsYouvision` value. For example, stored "[Moment] x" with
                // `shareFeedIsYouvision == 1` is flagged.
                val storedLooksWrongFeed = kind == CoreShareCardKind.FEED && (
                    if (target.shareFeedIsYouvision == 1) {
                        storedTag.startsWith("[\u52a8\u6001]") ||
                            storedTag.startsWith("[Moment]", ignoreCase = true)
                    } else {
                        storedTag.startsWith("[\u53cb\u89c6\u53f7]") ||
                            storedTag.startsWith("[YouVision]", ignoreCase = true)
                    })
                // Flags stored text that starts with a bracketed tag listed for a different card
                // kind. For SECURITY_GUARD it also flags text that contains either listed phrase
                // but does not start with the bracketed form of the first one. FEED and unlisted
                // kinds are never flagged here.
                val storedLooksWrongKind = storedTag.isNotEmpty() && (
                    when (kind) {
                        CoreShareCardKind.SECURITY_GUARD ->
                            storedTag.startsWith("[\u5546\u54c1]") ||
                                storedTag.startsWith("[Product]", ignoreCase = true) ||
                                storedTag.startsWith("[\u52a8\u6001]") ||
                                storedTag.startsWith("[\u7fa4\u804a]") ||
                                storedTag.startsWith("[\u53cb\u89c6\u53f7]") ||
                                (!storedTag.startsWith("[\u5b89\u5168\u5b88\u62a4]") &&
                                    (storedTag.contains("\u5b89\u5168\u5b88\u62a4") ||
                                        storedTag.contains("\u5b9e\u65f6\u4f4d\u7f6e")))
                        CoreShareCardKind.PRODUCT ->
                            storedTag.startsWith("[\u5b89\u5168\u5b88\u62a4]") ||
                                storedTag.startsWith("[\u7fa4\u804a]")
                        CoreShareCardKind.FEED -> false
                        CoreShareCardKind.GROUP ->
                            storedTag.startsWith("[\u5546\u54c1]") ||
                                storedTag.startsWith("[\u5b89\u5168\u5b88\u62a4]")
                        else -> false
                    })
                // 已存文案质量低或与气泡类型不一致时，不覆盖编解码抬头
                val keepCodecPreview = preview.isNotEmpty() && (
                    ImReplyQuoteCodec.isLowQualityPreview(stored, "SHARE_CARD") ||
                        storedLooksWrongFeed ||
                        storedLooksWrongKind)
                // A non-blank stored preview wins unless the codec preview is non-empty and the
                // stored one is low quality or mismatched. For example, a PRODUCT card titled
                // "Cup" whose stored text starts with a group-style tag keeps the codec-built
                // product string.
                if (!keepCodecPreview && stored.isNotBlank()) {
                    preview = stored
                }
                // The existing thumbUrl wins, and the card's own media URL is used only when it is
                // blank.
                val thumb = next.thumbUrl.ifBlank {
                    target.shareCard?.mediaUrl?.trim().orEmpty()
                }
                next.copy(
                    preview = preview,
                    msgType = when (target.shareCard?.kind) {
                        CoreShareCardKind.PRODUCT -> "SHARE_PRODUCT"
                        CoreShareCardKind.FEED -> "SHARE_FEED"
                        CoreShareCardKind.SECURITY_GUARD -> "SHARE_SECURITY_GUARD"
                        CoreShareCardKind.GROUP -> "SHARE_GROUP"
                        else -> "SHARE_CARD"
                    },
                    thumbUrl = thumb
                )
            }
            MessageType.CARD -> {
                val nickname = target.cardNickname.trim()
                // The card preview is built from the nickname first, then from usable content,
                // then from the bare tag. A stored preview that is not low quality and not blank
                // then replaces what was built.
                val preview = when {
                    nickname.isNotEmpty() ->
                        "[\u540d\u7247] $nickname"
                    else ->
                        target.content.trim()
                            .takeIf { !ImReplyQuoteCodec.isUnusablePreview(it) }
                            .orEmpty()
                            .ifBlank { "[\u540d\u7247]" }
                }.let { built ->
                    if (!ImReplyQuoteCodec.isLowQualityPreview(next.preview, "CARD")) {
                        next.preview.ifBlank { built }
                    } else {
                        built
                    }
                }
                next.copy(
                    msgType = "CARD",
                    preview = preview,
                    thumbUrl = next.thumbUrl.ifBlank { target.cardAvatar.trim() }
                )
            }
            MessageType.LOCATION -> {
                var preview = ImReplyQuoteCodec.formatLocationPreview(
                    target.locationName,
                    target.locationAddress
                )
                // A stored preview that is not low quality may replace the codec result only when
                // that result equals the bare bracket value exactly.
                if (preview == "[\u4f4d\u7f6e]") {
                    val stored = next.preview.takeIf { !ImReplyQuoteCodec.isLowQualityPreview(it, "LOCATION") }.orEmpty()
                    if (stored.isNotBlank()) preview = stored
                }
                next.copy(
                    preview = preview,
                    msgType = "LOCATION"
                )
            }
            MessageType.VOICE -> {
                // The duration-based text is used unless the stored preview is not low quality and
                // not blank.
                var preview = ImReplyQuoteCodec.formatVoicePreview(target.voiceDurationMs)
                if (!ImReplyQuoteCodec.isLowQualityPreview(next.preview, "VOICE")) {
                    next.preview.let { if (it.isNotBlank()) preview = it }
                }
                next.copy(preview = preview, msgType = "VOICE")
            }
            MessageType.SYSTEM, MessageType.NEW_MESSAGES_DIVIDER -> next
            // The target's content is used unless it is low quality for this type. A good,
            // non-blank stored preview overrides it. A low-quality stored preview is used only
            // when the content gave nothing. The enum name serves both as the codec type hint and
            // as the new msgType.
            MessageType.FILE, MessageType.CALL_RECORD, MessageType.TEXT, MessageType.EMOJI -> {
                var preview = target.content.trim()
                    .takeIf { !ImReplyQuoteCodec.isLowQualityPreview(it, target.type.name) }
                    .orEmpty()
                if (ImReplyQuoteCodec.isLowQualityPreview(next.preview, target.type.name)) {
                    if (preview.isBlank()) preview = next.preview
                } else if (next.preview.isNotBlank()) {
                    preview = next.preview
                }
                next.copy(preview = preview, msgType = target.type.name)
            }
        }
    }

    /**
     * A revoked quote always shows the revoked string. A media quote with a thumbnail shows only
     * the sender followed by a full-width colon, or "" when there is no sender label. Otherwise
     * the sender and preview are combined through the format resource, or the preview appears
     * alone without a sender.
     */
    fun describeQuote(context: Context, quote: ChatReplyQuote): String {
        if (quote.revoked) {
            return context.getString(R.string.im_reply_revoked_message)
        }
        val sender = getSenderLabel(context, quote)
        if (quote.thumbUrl.isNotBlank() && isMediaQuote(quote)) {
            return if (sender.isEmpty()) "" else "$sender："
        }
        val previewText = getPreviewText(context, quote)
        return if (sender.isEmpty()) previewText
        else context.getString(R.string.im_reply_quote_format, sender, previewText)
    }

    /**
     * The match is trimmed and case-insensitive, so " image " counts as media.
     */
    fun isMediaQuote(quote: ChatReplyQuote): Boolean {
        val type = quote.msgType.trim().uppercase()
        return type == "IMAGE" || type == "VIDEO"
    }

    fun isVideoQuote(quote: ChatReplyQuote): Boolean {
        val type = quote.msgType.trim().uppercase()
        return type == "VIDEO"
    }

    /**
     * The value is lowercased but not trimmed. It matches when a listed extension ends the string
     * or, for three of the extensions, is followed by a query string, as in "x.mp4?t=1".
     */
    fun isVideoUrl(value: String): Boolean {
        val normalized = value.lowercase()
        if (normalized.isEmpty()) return false
        return normalized.endsWith(".mp4") || normalized.endsWith(".mov") || normalized.endsWith(".mkv") ||
            normalized.endsWith(".3gp") || normalized.endsWith(".webm") ||
            normalized.contains(".mp4?") || normalized.contains(".mov?") || normalized.contains(".webm?")
    }

    /**
     * Both the self marker and the localized "me" string map to the localized "me" label. An empty
     * name or the unknown-user string gives "", which makes `describeQuote` omit the sender.
     */
    fun getSenderLabel(context: Context, quote: ChatReplyQuote): String {
        val senderName = quote.senderName.trim()
        val selfName = context.getString(R.string.im_conversation_name_me)
        if (ImConversationListTip.isSelfSender(senderName) || senderName == selfName) {
            return selfName
        }
        if (senderName.isEmpty() || senderName == context.getString(R.string.common_unknown_user)) {
            return ""
        }
        return senderName
    }

    /**
     * A trimmed preview that is not low quality for its msgType is returned as is. Otherwise a
     * resource is picked by msgType, and TEXT, EMOJI, CALL_RECORD, plain SHARE_CARD and any
     * unlisted type get the generic message string.
     */
    fun getPreviewText(context: Context, quote: ChatReplyQuote): String {
        val preview = quote.preview.trim()
        if (preview.isNotEmpty() && !ImReplyQuoteCodec.isLowQualityPreview(preview, quote.msgType)) {
            return preview
        }
        return when (quote.msgType.trim().uppercase()) {
            "IMAGE" -> context.getString(R.string.im_reply_preview_image)
            "VIDEO" -> context.getString(R.string.im_reply_preview_video)
            "CARD" -> context.getString(R.string.im_reply_preview_card)
            "LOCATION" -> context.getString(R.string.im_reply_preview_location)
            "VOICE" -> context.getString(R.string.im_reply_preview_voice)
            "SHARE_PRODUCT" -> context.getString(R.string.im_reply_preview_share_product)
            "SHARE_FEED" -> context.getString(R.string.im_reply_preview_share_feed)
            "SHARE_GROUP" -> context.getString(R.string.im_reply_preview_share_group)
            "SHARE_SECURITY_GUARD" -> context.getString(R.string.im_reply_preview_share_security)
            "FILE" -> context.getString(R.string.im_reply_preview_file)
            else -> context.getString(R.string.im_reply_preview_message)
        }
    }

}
