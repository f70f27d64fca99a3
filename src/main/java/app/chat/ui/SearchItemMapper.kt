/*
 * Turns one message into a chat-history search result, or null when it does not match. It first
 * builds a plain-text preview for the message type: extracted text for text, emoji and system
 * messages, and fixed bracketed labels for the rest. The message is dropped unless the trimmed
 * preview contains the keyword, ignoring case. For matches it picks the avatar and display name
 * from the sender, the group flag and the member map, then formats the send time with the
 * repository's date format.
 */
package app.chat.ui

import app.util3.AuthSession
import com.google.gson.JsonParser
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import com.ixrivel.feature_im.R
import com.ixrivel.service.im.api.ImMessageVO
import com.ixrivel.service.im.protocol.ImMsgType
import java.util.Date

class SearchItemMapper(
    private val repository: AssignAdminJob,
    private val keyword: String,
    private val peerName: String,
    private val selfName: String,
    private val isGroup: Boolean,
    private val members: Map<String, SocialGroupMemberData>,
    private val defaultName: String,
) : (ImMessageVO) -> ChatHistorySearchItem? {
    override fun invoke(vo: ImMessageVO): ChatHistorySearchItem? {
        // Used as an expression without an else, this when must cover every ImMsgType, so a new
        // message type will not compile until it gets a branch here.
        val preview = when (vo.msgType) {
            ImMsgType.TEXT -> AssignAdminJob.extractText(vo.contentJson, "text")
            ImMsgType.EMOJI -> AssignAdminJob.extractText(vo.contentJson, "emoji")
            ImMsgType.IMAGE -> "[图片]"
            ImMsgType.VIDEO -> "[视频]"
            ImMsgType.FILE -> "[文件]"
            ImMsgType.VOICE -> "[语音]"
            ImMsgType.LOCATION -> "[位置]"
            ImMsgType.RED_PACKET -> "[红包]"
            ImMsgType.TRANSFER -> "[转账]"
            ImMsgType.CARD -> "[名片]"
            ImMsgType.SHARE_PRODUCT -> "[商品]"
            ImMsgType.SHARE_FEED -> {
                val contentJson = vo.contentJson
                // The "isYouvision" flag may arrive as a number or as a numeric string.
                val isYouvision = if (contentJson.isBlank()) 0 else runCatching {
                    val element = JsonParser.parseString(contentJson)
                    if (element.isJsonObject) {
                        val flag = element.asJsonObject.get("isYouvision")
                        when {
                            flag == null -> 0
                            flag.isJsonPrimitive && flag.asJsonPrimitive.isNumber -> flag.asInt
                            flag.isJsonPrimitive -> flag.asString.trim().toIntOrNull() ?: 0
                            else -> 0
                        }
                    } else {
                        0
                    }
                }.getOrDefault(0)
                // Only exactly 1 selects the first label. Any other value, including 2 or a parse
                // failure, selects the second.
                if (isYouvision == 1) "[友视号]" else "[动态]"
            }
            ImMsgType.SHARE_GROUP -> "[群聊]"
            ImMsgType.SHARE_SECURITY_GUARD -> "[安全守护]"
            // Blank system text falls back to a fixed label, so the preview is never empty for
            // system messages.
            ImMsgType.SYSTEM -> AssignAdminJob.extractText(vo.contentJson, "text").ifBlank { "[系统消息]" }
            ImMsgType.AUDIO_CALL_RECORD -> "语音通话"
            ImMsgType.VIDEO_CALL_RECORD -> "视频通话"
            ImMsgType.UNKNOWN -> "[暂不支持的消息]"
        }.trim()
        // An empty preview never matches. An empty keyword matches every non-empty preview,
        // because contains("") is always true.
        if (preview.isEmpty() || !preview.contains(keyword, ignoreCase = true)) return null

        val id = vo.id
        // For sent and one-to-one messages the avatar takes the selfName and peerName constructor
        // values as given. Only group messages from others look up the member's avatar, which is
        // blank when no member is found.
        val avatar = when {
            vo.isSendByMe -> selfName
            !isGroup -> peerName
            else -> repository.findMember(vo.fromUserId, members)?.avatar?.trim().orEmpty()
        }
        val name = when {
            // Because !isGroup is checked before isSendByMe, every one-to-one result shows
            // defaultName, or "MOMO" when defaultName is empty, even for messages sent by me.
            !isGroup -> defaultName.ifEmpty { "MOMO" }
            vo.isSendByMe -> {
                // This local selfName shadows the constructor property. It tries the member
                // display name first, then the session nickname, then a string resource, with each
                // step trimmed and blank treated as missing.
                val selfName = repository.findMember(AuthSession.getUserIdString().trim(), members)
                    ?.chatDisplayName()?.trim().orEmpty()
                    .ifBlank { AuthSession.userInfo?.nickname?.trim().orEmpty() }
                selfName.ifBlank {
                    repository.context.getString(R.string.chat_send_by_me_default_name)
                }
            }
            else -> repository.findMember(vo.fromUserId, members)?.chatDisplayName()?.trim()
                .orEmpty().ifBlank { defaultName.ifEmpty { "MOMO" } }
        }
        // sendTime is handed to Date as milliseconds since the epoch.
        val time = repository.dateFormat.format(Date(vo.sendTime))
        // The secure tag is shown only on group messages sent by others.
        return ChatHistorySearchItem(
            id = id,
            avatar = avatar,
            name = name,
            content = preview,
            time = time,
            showSecureTag = isGroup && !vo.isSendByMe,
        )
    }
}
