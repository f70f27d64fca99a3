/*
 * Turns each batch of one conversation's stored message records into the UI message list and
 * passes it to the downstream collector. ChatMessageListLoader is the collector for the record
 * flow, and its emit runs three passes in order. First it normalizes reply-quote content. Then it
 * looks up which quoted messages are hidden on this device. Last it maps each record, using a
 * revoke-notice branch for revoked records and a field-by-field mapping for all others. The view
 * model supplies the service, context, chat title and member lookup, and also holds pinnedList,
 * which the loader reads and replaces only when logging is enabled.
 */
package app.chat2

import app.location2.Logger2
import app.util3.AuthSession
import app.util3.RevokeNoticeText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.chat2.ChatDetailViewModel.Companion.int
import app.chat2.ChatDetailViewModel.Companion.long
import app.chat2.ChatDetailViewModel.Companion.string
import com.ixrivel.core.share.CoreShareCardKind
import com.ixrivel.core.share.CoreShareCardUiModel
import com.ixrivel.core.share.feedShareCardTypeLabel
import com.ixrivel.core.share.formatSharePriceForUi
import com.ixrivel.core.share.resolveFeedShareMessageText
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.service.im.api.ImMessageVO
import com.ixrivel.service.im.protocol.ImMentionCodec
import com.ixrivel.service.im.protocol.ImMessageSenderMetaCodec
import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImReplyQuoteCodec
import com.ixrivel.service.im.protocol.ImReplyQuoteSnapshot
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import com.ixrivel.service.im.protocol.ImRevokeNoticeMeta
import kotlinx.coroutines.flow.FlowCollector

// 引用快照 -> UI 引用模型
private fun ImReplyQuoteSnapshot.toChatReplyQuote(): ChatReplyQuote =
    ChatReplyQuote(serverMsgId, senderName, preview, revoked, msgType, thumbUrl, mediaUrl)

/**
 * Sits between the record flow and the UI flow: each list it receives leads to exactly one list
 * sent to upstream, in the same order. conversationId is used only in log lines.
 */
class ChatMessageListLoader(
    private val upstream: FlowCollector<List<ChatMessage>>,
    private val viewModel: ChatDetailViewModel,
    private val conversationId: String
) : FlowCollector<List<ImMessageVO>> {
    /**
     * 将本会话消息 VO 列表映射为 [ChatMessage] 后下发；引用快照按本机已隐藏的消息脱敏。
     *
     * @param value 本会话消息 VO 列表
     */
    override suspend fun emit(value: List<ImMessageVO>) {
        // 先做 reply_quote 内容归一化
        val normalizedJsons = viewModel.imService.enrichReplyQuoteContentJsons(value.map { it.contentJson })
        // The normalized list is used only when it lines up one-to-one with the input. If the
        // service returns a list of a different size, every record keeps its original contentJson,
        // because an index could otherwise pair a record with another record's content.
        val list1 = if (normalizedJsons.size == value.size) {
            value.mapIndexed { index, vo ->
                val fixed = normalizedJsons[index]
                // A record is copied only when its content really changed, so unchanged records
                // stay the same instances.
                if (fixed == vo.contentJson) vo else vo.copy(contentJson = fixed)
            }
        } else {
            value
        }

        // 引用区脱敏：收集被引用消息 id，查询其中本机已隐藏的消息
        val replyQuoteRefIds = list1.mapNotNull { vo ->
            ImReplyQuoteCodec.parse(vo.contentJson)?.toChatReplyQuote()?.serverMsgId?.trim()?.takeIf { it.isNotEmpty() }
        }
        // Skips the service call when no record quotes anything. The set is later checked only for
        // quotes that are not already marked revoked.
        val hiddenReplyTargets: Set<String> = if (replyQuoteRefIds.isEmpty()) {
            emptySet()
        } else {
            viewModel.imService.resolveLocalHiddenMessageIds(replyQuoteRefIds)
        }

        val listNative: List<ChatMessage> = buildList(list1.size) {
            for (vo in list1) {
                // The same context feeds string resources, the revoke notice text and the
                // share-card labels for this record.
                val c = viewModel.appContext
                // Revoked records become SYSTEM notices. Their original content is used only to
                // keep the text and quote of the current user's own revoked messages.
                if (vo.status == ImMsgStatus.REVOKED) {
                    // 撤回通知消息
                    val revokeMeta = ImRevokeNoticeCodec.decode(vo.extJson)
                    val myId = AuthSession.userId
                    val operatorId = revokeMeta?.operatorId?.takeIf { it > 0L }
                    // Relabels the notice as the current user's own revoke unless the meta marks
                    // it as a system review or an admin recall of another user. It also needs
                    // either an operator equal to the current user, or no positive operator id on
                    // a message sent by this device. Example: operatorId 0 with isSendByMe true
                    // gives operatorId null, so the notice is relabelled.
                    val shouldRelabelAsMine = !ImRevokeNoticeCodec.isSystemReview(revokeMeta) &&
                        !ImRevokeNoticeCodec.isAdminRecallOther(revokeMeta) &&
                        (
                            ImRevokeNoticeCodec.isOperatorCurrentUser(revokeMeta, myId) ||
                                operatorId == null &&
                                vo.isSendByMe
                            )
                    // Chooses the sender id for the notice. A positive operator id wins, for
                    // example 42 gives "42". Next comes the current user when relabelled and
                    // logged in. Otherwise it falls back to the trimmed fromUserId.
                    val operatorKey = when {
                        operatorId != null -> operatorId.toString()
                        shouldRelabelAsMine && myId > 0L -> myId.toString()
                        else -> vo.fromUserId.trim()
                    }
                    val isGroup = viewModel.isGroupChat()
                    // In a one-to-one chat, the name is the trimmed chat title. It is an empty
                    // string when the title is blank or equals the "unknown" status label. The
                    // leading "" entry never passes the filter.
                    val peerName = if (!isGroup) {
                        val unknownLabel = c.getString(R.string.chat_msg_status_unknown)
                        listOf("", viewModel.chatTitle.value)
                            .asSequence()
                            .map { it.trim() }
                            .firstOrNull { it.isNotEmpty() && it != unknownLabel }
                            .orEmpty()
                    } else {
                        // In a group, the name is the display name of the member matching
                        // operatorKey. It is an empty string when no member matches.
                        viewModel.findMember(operatorKey, emptyMap())?.chatDisplayName()?.trim().orEmpty()
                    }
                    // Rewrites the ext only in the relabel case where the meta does not already
                    // name the current user, which is the missing-operator case. Existing meta
                    // fields are kept. The template falls back to "self_recall" and the revoke
                    // time falls back to the send time.
                    val extJson = if (shouldRelabelAsMine && myId > 0L && !ImRevokeNoticeCodec.isOperatorCurrentUser(revokeMeta, myId)) {
                        ImRevokeNoticeCodec.mergeIntoExtJson(
                            existingExtJson = vo.extJson,
                            meta = ImRevokeNoticeMeta(
                                operatorId = myId,
                                operatorNickname = revokeMeta?.operatorNickname.orEmpty(),
                                originalSenderId = revokeMeta?.originalSenderId ?: 0L,
                                originalSenderNickname = revokeMeta?.originalSenderNickname.orEmpty(),
                                recallType = revokeMeta?.recallType.orEmpty(),
                                noticeTemplate = revokeMeta?.noticeTemplate?.takeIf { it.isNotBlank() } ?: "self_recall",
                                revokeTime = revokeMeta?.revokeTime?.takeIf { it > 0 } ?: vo.sendTime
                            )
                        )
                    } else {
                        vo.extJson
                    }
                    // The notice text is built from the possibly rewritten ext, so a relabelled
                    // notice reads as the user's own revoke.
                    val revokeText = RevokeNoticeText.buildRevokeNotice(c, extJson, peerName, shouldRelabelAsMine, isGroup)
                    // The time comes from the decoded meta, not from the rewritten ext. The
                    // fallback matches, so both give the same value when the meta has no positive
                    // revoke time.
                    val revokeTs = revokeMeta?.revokeTime?.takeIf { it > 0 } ?: vo.sendTime
                    // 保留撤回原始文本
                    val revokedOriginalText = if (shouldRelabelAsMine && (vo.msgType == ImMsgType.TEXT || vo.msgType == ImMsgType.EMOJI)) {
                        ChatDetailViewModel.jsonField(vo.contentJson, "text").trim().ifBlank {
                            ChatDetailViewModel.jsonField(vo.contentJson, "emoji").trim()
                        }
                    } else {
                        ""
                    }
                    // Keeps the original reply quote only for the user's own revoke, and only when
                    // the quote has an id and was not itself revoked.
                    val revokeQuote = if (shouldRelabelAsMine) {
                        ImReplyQuoteCodec.parse(vo.contentJson)?.toChatReplyQuote()?.takeIf {
                            it.serverMsgId.isNotBlank() && !it.revoked
                        }
                    } else {
                        null
                    }
                    // Revoke notices carry no sender name or avatar and always show as SENT. The
                    // notice time replaces the send time.
                    add(
                        ChatMessage(
                            id = vo.id,
                            clientMsgId = vo.clientMsgId,
                            serverMsgId = vo.serverMsgId,
                            senderId = operatorKey,
                            senderName = "",
                            senderAvatar = "",
                            type = MessageType.SYSTEM,
                            content = revokeText,
                            timestamp = revokeTs,
                            sendStatus = SendStatus.SENT,
                            isSendByMe = vo.isSendByMe,
                            seq = vo.seq,
                            revokeNoticeExtJson = extJson,
                            revokedOriginalText = revokedOriginalText,
                            revokedOriginalReplyQuote = revokeQuote
                        )
                    )
                } else {
                    // Blank, malformed or non-object content gives a null object. The string, int
                    // and long readers below are called on this nullable receiver.
                    val json: JsonObject? = run {
                        val raw = vo.contentJson
                        if (raw.isBlank()) null else runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
                    }
                    // MsgType -> UI MessageType
                    val type = when (vo.msgType) {
                        ImMsgType.TEXT,
                        ImMsgType.RED_PACKET,
                        ImMsgType.TRANSFER,
                        ImMsgType.UNKNOWN -> MessageType.TEXT

                        ImMsgType.EMOJI -> MessageType.EMOJI
                        ImMsgType.IMAGE -> MessageType.IMAGE
                        ImMsgType.VIDEO -> MessageType.VIDEO
                        ImMsgType.VOICE -> MessageType.VOICE
                        ImMsgType.FILE -> MessageType.FILE
                        ImMsgType.LOCATION -> MessageType.LOCATION
                        ImMsgType.CARD -> MessageType.CARD
                        // 分享类 → MessageType.SHARE_CARD
                        ImMsgType.SHARE_PRODUCT,
                        ImMsgType.SHARE_FEED,
                        ImMsgType.SHARE_GROUP,
                        ImMsgType.SHARE_SECURITY_GUARD -> MessageType.SHARE_CARD
                        ImMsgType.SYSTEM -> MessageType.SYSTEM
                        ImMsgType.VIDEO_CALL_RECORD,
                        ImMsgType.AUDIO_CALL_RECORD -> MessageType.CALL_RECORD
                    }

                    // 列表预览文本
                    val previewText: String = when (vo.msgType) {
                        ImMsgType.TEXT -> json.string("text")
                        ImMsgType.EMOJI -> json.string("emoji")
                        ImMsgType.IMAGE -> json.string("url")
                        ImMsgType.VIDEO -> json.string("url")
                        ImMsgType.VOICE -> {
                            // 语音正文固定为空
                            ""
                        }
                        ImMsgType.FILE -> {
                            val name = json.string("name")
                            if (name.isBlank()) "[文件]" else name
                        }
                        ImMsgType.LOCATION -> {
                            // A location without a name falls back to its poi, and uses the
                            // placeholder only when both are blank.
                            val name = json.string("name").ifBlank { json.string("poi") }
                            if (name.isBlank()) "[位置]" else name
                        }
                        ImMsgType.CARD -> "[名片] ${json.string("nickname")}".trim()
                        // A red packet shows its remark, or its title when the remark is blank.
                        ImMsgType.RED_PACKET -> "[红包] ${json.string("remark").ifBlank { json.string("title") }}".trim()
                        ImMsgType.TRANSFER -> "[转账] ${json.string("remark")}".trim()
                        ImMsgType.SHARE_PRODUCT -> "[商品] ${json.string("title")}".trim()
                        // 笔记分享预览
                        ImMsgType.SHARE_FEED -> ImReplyQuoteCodec.formatShareFeedPreview(
                            description = json.string("description"),
                            isYouvision = json.int("isYouvision") == 1
                        )
                        ImMsgType.SHARE_GROUP -> "[群聊] ${json.string("groupName")}".trim()
                        // A blank title on a security-guard share uses the localized share-type
                        // string before it is formatted.
                        ImMsgType.SHARE_SECURITY_GUARD -> {
                            val carTitle = json.string("title")
                                .ifBlank { c.getString(R.string.share_type_security_guard) }
                            ImReplyQuoteCodec.formatShareSecurityGuardPreview(carTitle)
                        }
                        ImMsgType.SYSTEM -> json.string("text").ifBlank { "[系统消息]" }
                        // The call-record summary is built by the view model from the same parsed
                        // object. The boolean marks a video call.
                        ImMsgType.VIDEO_CALL_RECORD -> viewModel.callSummary(json, true)
                        ImMsgType.AUDIO_CALL_RECORD -> viewModel.callSummary(json, false)
                        ImMsgType.UNKNOWN -> "[暂不支持的消息]"
                    }

                    // 头像/昵称兜底补齐：先取会话成员，再取消息 ext 中的发送者信息
                    val fromId = vo.fromUserId.trim()
                    // Names and avatars are filled only for other people's messages outside
                    // private chats. Own messages and private chats leave both empty.
                    val (resolvedName, resolvedAvatar) = if (vo.isSendByMe) {
                        "" to ""
                    } else if (viewModel.isPrivateChat()) {
                        "" to ""
                    } else {
                        // The conversation member is tried first. The sender meta stored in ext is
                        // used for each field that the member leaves blank.
                        val m: SocialGroupMemberData? = viewModel.findMember(fromId, emptyMap())
                        val senderMeta = ImMessageSenderMetaCodec.decodeMeta(vo.extJson)
                        val n = (m?.chatDisplayName().orEmpty())
                            .ifBlank { senderMeta.nick.orEmpty() }
                        val a = (m?.avatar?.trim().orEmpty())
                            .ifBlank { senderMeta.avatar.orEmpty() }
                        n to a
                    }
                    // Masks quotes on the fly. A quote whose target is hidden on this device is
                    // marked revoked, and any revoked quote loses its thumb and media URLs, so no
                    // hidden media is shown.
                    val replyQuote = ImReplyQuoteCodec.parse(vo.contentJson)?.toChatReplyQuote()?.let { q ->
                        val qid = q.serverMsgId.trim()
                        if (!q.revoked && qid.isNotEmpty() && qid in hiddenReplyTargets) {
                            q.copy(revoked = true, thumbUrl = "", mediaUrl = "")
                        } else if (q.revoked) {
                            q.copy(thumbUrl = "", mediaUrl = "")
                        } else {
                            q
                        }
                    }

                    // JSON 字段读取简写
                    fun JsonObject?.s(key: String): String = this.string(key)
                    fun JsonObject?.i(key: String): Int = this.int(key)

                    // 分享卡片展示字段
                    val shareCardInfo: CoreShareCardUiModel? = when (vo.msgType) {
                        ImMsgType.SHARE_PRODUCT -> {
                            // The price string is formatted for display and shown as the card
                            // subtitle.
                            val sharePrice = formatSharePriceForUi(json.s("price"))
                            CoreShareCardUiModel(
                                kind = CoreShareCardKind.PRODUCT,
                                mediaUrl = json.s("imageUrl"),
                                mediaCircle = false,
                                title = json.s("title"),
                                subtitle = sharePrice,
                                showPlayIcon = false,
                                typeLabel = c.getString(R.string.feed_product_shard_entry)
                            )
                        }
                        ImMsgType.SHARE_FEED -> {
                            val fType = json.s("feedType")
                            val isYouvision = json.i("isYouvision")
                            val description = json.s("description")
                            val feedId = json.s("feedId")
                            // A feed share with this exact feedId is drawn as a security-guard
                            // card, not a feed card. Its title is the description, or the
                            // localized share-type string when the description is blank.
                            if (feedId == "__spirit_security_guard__") {
                                CoreShareCardUiModel(
                                    kind = CoreShareCardKind.SECURITY_GUARD,
                                    mediaUrl = json.s("imageUrl"),
                                    mediaCircle = false,
                                    title = description.ifBlank { c.getString(R.string.share_type_security_guard) },
                                    subtitle = null,
                                    showPlayIcon = false,
                                    typeLabel = c.getString(R.string.feed_invite_card_entry)
                                )
                            } else {
                                // The play icon is shown only when feedType is "video", in any
                                // letter case. The type label depends on the isYouvision value.
                                CoreShareCardUiModel(
                                    kind = CoreShareCardKind.FEED,
                                    mediaUrl = json.s("imageUrl"),
                                    mediaCircle = false,
                                    title = resolveFeedShareMessageText(c, description),
                                    subtitle = null,
                                    showPlayIcon = fType.equals("video", ignoreCase = true),
                                    typeLabel = feedShareCardTypeLabel(c, isYouvision)
                                )
                            }
                        }
                        // Group cards draw their avatar in a circle, unlike the other share cards.
                        ImMsgType.SHARE_GROUP -> CoreShareCardUiModel(
                            kind = CoreShareCardKind.GROUP,
                            mediaUrl = json.s("groupAvatar"),
                            mediaCircle = true,
                            title = json.s("groupName"),
                            subtitle = null,
                            showPlayIcon = false,
                            typeLabel = c.getString(R.string.feed_group_shard_entry)
                        )
                        ImMsgType.SHARE_SECURITY_GUARD -> CoreShareCardUiModel(
                            kind = CoreShareCardKind.SECURITY_GUARD,
                            mediaUrl = json.s("mapImageUrl"),
                            mediaCircle = false,
                            title = json.s("title").ifBlank { c.getString(R.string.share_type_security_guard) },
                            subtitle = null,
                            showPlayIcon = false,
                            typeLabel = c.getString(R.string.feed_invite_card_entry)
                        )
                        else -> null
                    }

                    // 商品/笔记/群聊分享专属字段（仅对应 MsgType 赋值，其余类型兜底空）
                    val (shareProductId, shareFeedId, shareGroupId) = when (vo.msgType) {
                        ImMsgType.SHARE_PRODUCT -> Triple(json.s("productId"), "", "")
                        ImMsgType.SHARE_FEED -> Triple("", json.s("feedId"), "")
                        ImMsgType.SHARE_GROUP -> Triple("", "", json.s("groupId"))
                        else -> Triple("", "", "")
                    }
                    // 安全卫士分享专属字段
                    val (shareOrderId, shareOrderNo, shareSecurityToken) = if (vo.msgType == ImMsgType.SHARE_SECURITY_GUARD) {
                        Triple(json.s("orderId"), json.s("orderNo"), json.s("token"))
                    } else {
                        Triple<String, String, String>("", "", "")
                    }
                    // 商品所属店铺 id（其他类型为空）
                    val productShopId = if (vo.msgType == ImMsgType.SHARE_PRODUCT) json.s("shopId") else ""
                    // 笔记分享 payload.isYouvision / targetUserId
                    val (isYouvision, targetUserId) = if (vo.msgType == ImMsgType.SHARE_FEED) {
                        Pair(json.i("isYouvision"), json.s("targetUserId"))
                    } else {
                        Pair(0, "")
                    }

                    // 图片：url/localPath/thumbLocalPath
                    val imageUrl = if (vo.msgType == ImMsgType.IMAGE) {
                        json.s("url")
                    } else {
                        ""
                    }
                    val imageLocalPath = if (vo.msgType == ImMsgType.IMAGE) {
                        json.s("localPath")
                    } else {
                        ""
                    }
                    val imageThumbLocalPath = if (vo.msgType == ImMsgType.IMAGE) {
                        json.s("thumbLocalPath")
                    } else {
                        ""
                    }
                    // Width and height are shared by images and videos. Other types get 0.
                    val imageWidth = if (vo.msgType == ImMsgType.IMAGE || vo.msgType == ImMsgType.VIDEO) json.i("width") else 0
                    val imageHeight = if (vo.msgType == ImMsgType.IMAGE || vo.msgType == ImMsgType.VIDEO) json.i("height") else 0

                    // 视频：url/localPath/封面/时长
                    val videoUrl = if (vo.msgType == ImMsgType.VIDEO) {
                        json.s("url")
                    } else {
                        ""
                    }
                    val videoLocalPath = if (vo.msgType == ImMsgType.VIDEO) {
                        json.s("localPath")
                    } else {
                        ""
                    }
                    val videoCoverUrl = if (vo.msgType == ImMsgType.VIDEO) {
                        json.s("coverUrl")
                    } else {
                        ""
                    }
                    val videoCoverLocalPath = if (vo.msgType == ImMsgType.VIDEO) {
                        json.s("coverLocalPath")
                    } else {
                        ""
                    }
                    val videoThumbLocalPath = if (vo.msgType == ImMsgType.VIDEO) {
                        json.s("thumbLocalPath")
                    } else {
                        ""
                    }
                    // Video duration is read in milliseconds from durationMs, and is 0 for other
                    // types.
                    val videoDurationMs = if (vo.msgType == ImMsgType.VIDEO) {
                        json.long("durationMs")
                    } else {
                        0L
                    }

                    // Voice URL, path and duration are read only for VOICE. The voice preview text
                    // stays empty.
                    val voiceUrl = if (vo.msgType == ImMsgType.VOICE) {
                        json.s("url")
                    } else {
                        ""
                    }
                    val voiceLocalPath = if (vo.msgType == ImMsgType.VOICE) {
                        json.s("localPath")
                    } else {
                        ""
                    }
                    val voiceDurationMs = if (vo.msgType == ImMsgType.VOICE) {
                        json.long("durationMs")
                    } else {
                        0L
                    }

                    // 文件：name/url/mime/size
                    val fileName = if (vo.msgType == ImMsgType.FILE) {
                        json.s("name")
                    } else {
                        ""
                    }
                    val fileUrl = if (vo.msgType == ImMsgType.FILE) {
                        json.s("url")
                    } else {
                        ""
                    }
                    val fileMime = if (vo.msgType == ImMsgType.FILE) {
                        json.s("mime")
                    } else {
                        ""
                    }
                    val fileLocalPath = if (vo.msgType == ImMsgType.FILE) {
                        json.s("localPath")
                    } else {
                        ""
                    }
                    val fileSize = if (vo.msgType == ImMsgType.FILE) {
                        json.long("size")
                    } else {
                        0L
                    }

                    // 位置：坐标 + name/address
                    val lat = if (vo.msgType == ImMsgType.LOCATION) runCatching { json?.get("lat")?.asDouble }.getOrNull() ?: 0.0 else 0.0
                    // Coordinates are read only for LOCATION; a missing or unreadable value gives 0.0.
                    val lng = if (vo.msgType == ImMsgType.LOCATION) runCatching { json?.get("lng")?.asDouble }.getOrNull() ?: 0.0 else 0.0
                    // Uses the same name-then-poi fallback as the preview, but stays blank when
                    // both are missing.
                    val locationName = if (vo.msgType == ImMsgType.LOCATION) {
                        json.s("name").ifBlank { json.s("poi") }
                    } else {
                        ""
                    }
                    val locationAddr = if (vo.msgType == ImMsgType.LOCATION) {
                        json.s("address")
                    } else {
                        ""
                    }

                    // 名片：userId/nickname/avatar
                    val cardUserId = if (vo.msgType == ImMsgType.CARD) {
                        json.long("userId")
                    } else {
                        0L
                    }
                    val cardNickname = if (vo.msgType == ImMsgType.CARD) {
                        json.s("nickname")
                    } else {
                        ""
                    }
                    val cardAvatar = if (vo.msgType == ImMsgType.CARD) {
                        json.s("avatar")
                    } else {
                        ""
                    }

                    // 通话消息：类型与时长
                    val isVideoCall = (vo.msgType == ImMsgType.VIDEO_CALL_RECORD)
                    // Both call-record types read durationMs. Other types get 0.
                    val callDurationMs = when (vo.msgType) {
                        ImMsgType.VIDEO_CALL_RECORD,
                        ImMsgType.AUDIO_CALL_RECORD -> json.long("durationMs")

                        else -> 0L
                    }

                    // Only SENDING and FAILED are mapped explicitly. Every other status shows as
                    // SENT, and revoked records never reach this point.
                    val sendStatus = when (vo.status) {
                        ImMsgStatus.SENDING -> SendStatus.SENDING
                        ImMsgStatus.FAILED -> SendStatus.FAILED
                        else -> SendStatus.SENT
                    }

                    // Mention spans are decoded from the raw content, and only for TEXT messages.
                    val mentionSpans = if (vo.msgType == ImMsgType.TEXT) {
                        ImMentionCodec.decode(vo.contentJson)
                    } else {
                        emptyList()
                    }
                    add(
                        ChatMessage(
                            id = vo.id,
                            clientMsgId = vo.clientMsgId,
                            serverMsgId = vo.serverMsgId,
                            senderId = vo.fromUserId,
                            senderName = resolvedName,
                            senderAvatar = resolvedAvatar,
                            type = type,
                            content = previewText,
                            imageUrl = imageUrl,
                            imageLocalPath = imageLocalPath,
                            imageThumbLocalPath = imageThumbLocalPath,
                            mediaWidth = imageWidth,
                            mediaHeight = imageHeight,
                            videoUrl = videoUrl,
                            videoLocalPath = videoLocalPath,
                            videoThumbnail = videoCoverUrl,
                            videoCoverLocalPath = videoCoverLocalPath,
                            videoThumbLocalPath = videoThumbLocalPath,
                            videoDurationMs = videoDurationMs,
                            voiceUrl = voiceUrl,
                            voiceLocalPath = voiceLocalPath,
                            voiceDurationMs = voiceDurationMs,
                            fileName = fileName,
                            fileUrl = fileUrl,
                            fileMime = fileMime,
                            filePath = fileLocalPath,
                            fileSize = fileSize,
                            locationName = locationName,
                            latitude = lat,
                            longitude = lng,
                            locationAddress = locationAddr,
                            cardUserId = cardUserId,
                            cardNickname = cardNickname,
                            cardAvatar = cardAvatar,
                            shareCard = shareCardInfo,
                            shareProductId = shareProductId,
                            shareFeedId = shareFeedId,
                            shareGroupId = shareGroupId,
                            shareShopId = productShopId,
                            shareFeedTargetUserId = targetUserId,
                            shareFeedIsYouvision = isYouvision,
                            shareOrderId = shareOrderId,
                            shareOrderNo = shareOrderNo,
                            shareGuardToken = shareSecurityToken,
                            callRecordIsVideo = isVideoCall,
                            callRecordDurationMs = callDurationMs,
                            timestamp = vo.sendTime,
                            sendStatus = sendStatus,
                            isSendByMe = vo.isSendByMe,
                            replyQuote = replyQuote,
                            mentions = mentionSpans,
                            seq = vo.seq
                        )
                    )
                }
            }
        }
        // Logging block. pinnedList is read and replaced only while logging is on, so when logging
        // is off, the previous list stays as it was.
        if (Logger2.enabled) {
            val oldPins = viewModel.pinnedList
            if (oldPins.isNotEmpty()) {
                val oldTail = oldPins.map { m -> ChatDetailViewModel.messageKeyOf(m) }
                // Treats the batch as append-only when it is longer and its last entries repeat
                // the previous keys in order. Example: old [a,b] and new [x,a,b] is append-only
                // and logs nothing. Old [a,b] and new [a,b,c] is not, so c is logged.
                val appendOnly = list1.size > oldTail.size &&
                    list1.takeLast(oldTail.size).map { m -> ChatDetailViewModel.messageKeyOf(m) } == oldTail
                if (!appendOnly) {
                    val oldSet = oldPins.map { m -> ChatDetailViewModel.messageKeyOf(m) }.toSet()
                    // Logs each record whose key was not in the previous list, tagged SEND or
                    // RECV. Blank content is logged as "{}".
                    val newPins = list1.filter { m -> ChatDetailViewModel.messageKeyOf(m) !in oldSet }
                    for (vo in newPins) {
                        val tag = if (vo.isSendByMe) "SEND" else "RECV"
                        Logger2.logJson(
                            "ChatDetailViewModel",
                            "chatPage[$tag] conv=$conversationId clientMsgId=${vo.clientMsgId} serverMsgId=${vo.serverMsgId} type=${vo.msgType}",
                            vo.contentJson.ifBlank { "{}" }
                        )
                    }
                }
            }
            // Stores the normalized records, not the UI messages, for the next comparison.
            viewModel.pinnedList = list1
        }

        // Sends the list only after every record has been mapped, and suspends until the
        // downstream collector has taken it.
        upstream.emit(listNative)
    }
}
