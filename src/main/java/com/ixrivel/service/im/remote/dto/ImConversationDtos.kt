package com.ixrivel.service.im.remote.dto

import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.data.mapper.ConversationTipParts
import com.ixrivel.service.im.data.mapper.ImMappers
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec

// ---------- 会话列表 ----------

private const val CONVERSATION_GROUP_FOLDER_TYPE = 2

private const val CONVERSATION_GROUP_FOLDER_ID_PREFIX = "cgfolder:"

/**
 * Returns null when no conversation id can be formed, or when selfUserId.toLongOrNull() yields null.
 */
fun ImConversationItemDto.toConversationEntity(
    selfUserId: String = "",
    msgScope: Int = 0,
): ConversationEntity? {
    // This type is inferred from the raw id and only decides whether a folder id is synthesized
    // below.
    val type = conversationType ?: ImConversationIds.inferConversationType(conversationId?.trim().orEmpty())
    val convId = conversationId?.trim().orEmpty().ifEmpty {
        if (type == CONVERSATION_GROUP_FOLDER_TYPE) {
            // A folder without an id gets one from targetId, e.g. targetId " 12 " becomes
            // "cgfolder:12". If targetId is blank too, the id stays empty and the item is dropped.
            targetId?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { "$CONVERSATION_GROUP_FOLDER_ID_PREFIX$it" }.orEmpty()
        } else {
            ""
        }
    }
    if (convId.length <= 0) return null

    val lastMt = ImMsgType.fromCode(lastMessageType)
    val previewFromApi = lastMessageContent?.trim().orEmpty()
    // 类型缺失时按最终会话 id（可能是分组文件夹 id）重新推断
    val convType = conversationType ?: ImConversationIds.inferConversationType(convId)
    val isGroupChat = convType == 1 || ImConversationIds.isGroup(convId)
    val isConversationGroupFolder = convType == CONVERSATION_GROUP_FOLDER_TYPE ||
        ImConversationIds.isConversationGroupFolder(convId)
    val isGroupLike = isGroupChat || isConversationGroupFolder
    val selfIdTrim = selfUserId.trim()
    // A non-numeric self id becomes 0 for revoke decoding.
    val selfIdLong = selfIdTrim.toLongOrNull() ?: 0L
    val senderIdStr = lastMessageSenderId?.takeIf { it > 0 }?.toString()
    // A missing or non-positive sender id gives null here, which never equals the self id string.
    val isMineLast = senderIdStr == selfIdTrim
    val revokeFromServer = ImRevokeNoticeCodec.fromRecentListFields(
        lastMessageStatus = lastMessageStatus,
        lastRevokeType = lastRevokeType,
        lastRevokeOperatorNickname = lastRevokeOperatorNickname,
        lastMessageSenderId = lastMessageSenderId,
        selfUserId = selfIdLong,
    )
    // A revoke notice from the server replaces any preview and carries no sender name.
    val parts = if (revokeFromServer != null) {
        ConversationTipParts(
            body = ImRevokeNoticeCodec.encode(revokeFromServer),
            senderName = "",
        )
    } else {
        val senderFromPreview = if (isGroupLike) {
            ImMappers.extractGroupSenderPrefixName(previewFromApi)
        } else {
            null
        }
        // The API nickname wins over the name parsed from the group preview prefix.
        val nameForTip = lastMessageSenderNick?.trim()?.takeIf { it.isNotEmpty() } ?: senderFromPreview
        val bodyPreview = when (lastMt) {
            ImMsgType.TEXT, ImMsgType.EMOJI, ImMsgType.SYSTEM ->
                if (isGroupLike && senderFromPreview != null) {
                    // If stripping the prefix leaves nothing, the unstripped preview is kept so
                    // the tip is not blank.
                    ImMappers.stripGroupSenderPrefix(previewFromApi).takeIf { !it.isBlank() } ?: previewFromApi
                } else {
                    previewFromApi
                }

            else -> {
                // When the type-specific preview is blank, fall back to the raw text.
                val typedPreview = ImMappers.previewOf(lastMt, previewFromApi)
                if (typedPreview.isBlank()) {
                    if (isGroupLike && senderFromPreview != null) {
                        ImMappers.stripGroupSenderPrefix(previewFromApi)
                    } else {
                        previewFromApi
                    }
                } else {
                    typedPreview
                }
            }
        }
        ImMappers.buildConversationTipParts(
            isGroup = isGroupLike,
            senderName = nameForTip,
            body = bodyPreview,
            msgType = lastMt,
            isSendByMe = isMineLast,
        )
    }

    val peerTarget = when (convType) {
        1 ->
            ImConversationIds.resolveGroupId(convId)?.toString() ?: targetId?.trim().orEmpty()

        CONVERSATION_GROUP_FOLDER_TYPE ->
            targetId?.trim().orEmpty()

        else ->
            ImP2pConversationIds.resolvePeerTargetId(convId, selfUserId, targetId)
    }

    val userId = selfUserId.toLongOrNull() ?: return null
    val finalUserId = userId
    val finalConversationType = convType
    val finalConversationId = convId
    val finalTargetId = peerTarget
    val finalPeerNickname = nickName?.trim()?.takeIf { it.isNotEmpty() }
    val finalPeerRemark = remark?.trim()?.takeIf { it.isNotEmpty() }
    // 默认头像地址视为无头像
    val finalPeerAvatarRemoteUrl = avatar?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.takeIf { raw ->
            val normalized = raw.trim().trimEnd('/')
            // Trailing slashes are ignored, so ".../avatar/default.png/" is still treated as no
            // avatar.
            normalized.isNotEmpty() &&
                !normalized.substringAfterLast('/').endsWith("default.png", ignoreCase = true) &&
                !normalized.contains("avatar/default.png", ignoreCase = true)
        }
    val finalLastMessagePreview = parts.body
    val finalLastMessageSenderName = parts.senderName
    val finalLastMessageTime = lastMessageTime?.trim().orEmpty()
    val finalLastMsgType = lastMessageType ?: 0
    // Call records never show an unread count.
    val finalUnreadCount = if (ImMappers.isCallRecord(lastMt)) {
        0
    } else {
        unreadCount?.coerceAtLeast(0) ?: 0
    }
    val finalIsPinned = isPinned == 1
    val finalIsMuted = isMuted == 1
    // A mention badge needs the raw unread count to be above zero.
    val finalHasUnreadMention = hasUnreadMention == 1 && (unreadCount ?: 0) > 0
    val finalLabelId = labelId?.trim()?.ifEmpty { "" } ?: ""
    val finalGroupStatus = groupStatus
    val finalUserGroupStatus = userGroupStatus ?: 0
    // Draft text and message sequence numbers always start empty or zero here.
    return ConversationEntity(
        ownerUserId = finalUserId,
        conversationId = finalConversationId,
        conversationType = finalConversationType,
        targetId = finalTargetId,
        nickName = finalPeerNickname,
        remark = finalPeerRemark,
        avatar = finalPeerAvatarRemoteUrl,
        lastMessageContent = finalLastMessagePreview,
        lastMessageSenderName = finalLastMessageSenderName,
        lastMessageTime = finalLastMessageTime,
        lastMessageType = finalLastMsgType,
        unreadCount = finalUnreadCount,
        isPinned = finalIsPinned,
        isMuted = finalIsMuted,
        draft = "",
        hasAtMe = finalHasUnreadMention,
        lastReadSeq = 0L,
        lastSeq = 0L,
        msgScope = msgScope,
        labelId = finalLabelId,
        groupStatus = finalGroupStatus,
        userGroupStatus = finalUserGroupStatus,
    )
}
