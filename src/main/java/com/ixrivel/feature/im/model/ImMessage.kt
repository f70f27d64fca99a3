/*
 * Holds one conversation-list entry and derives its title, kind and folder identity from the
 * stored fields. The title helpers prefer a trimmed non-blank remark, then the nickname, and the
 * UI variant turns a blank title into a non-breaking space. System and folder checks delegate to
 * ImConversationIds.
 */
package com.ixrivel.feature.im.model

import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * isPinned is the only var property, so it can change in place after construction, and it takes
 * part in the generated equals and hashCode.
 */
data class ImMessage(
    val conversationId: String,
    val conversationType: Int = 0,
    val targetId: String,
    val nickName: String?,
    val remark: String? = null,
    val avatar: String?,
    val lastMessageContent: String,
    val lastMessageSenderName: String = "",
    val lastMessageTime: String,
    val lastMessageType: Int = 0,
    val unreadCount: Int = 0,
    val lastSeq: Long = 0,
    val lastReadSeq: Long = 0,
    val isMuted: Boolean = false,
    var isPinned: Boolean = false,
    val labelId: String = "",
    val msgScope: Int = 0,
    val isSpirit: Boolean = false,
    val draft: String = "",
    val hasAtMe: Boolean = false,
    val isDeleted: Boolean = false,
) {
    /**
     * Unlike listTitle, the nickname is not trimmed here, so a nickname of " Bob " comes back with
     * its spaces.
     */
    fun displayName(): String =
        (remark?.trim()?.takeIf { it.isNotBlank() }
            ?: nickName?.takeIf { it.isNotBlank() }
            ?: "")

    /**
     * remark/nick_name 可能是空白；两者都为空时返回空串。
     */
    fun listTitle(): String =
        (remark?.trim()?.takeIf { it.isNotBlank() }
            ?: nickName?.trim()?.takeIf { it.isNotBlank() }
            ?: "")

    /** 标题为空白时返回不换行空格，保证文本非空 */
    fun listTitleForUi(): String = listTitle().ifBlank { "\u00a0" }

    val isSystemConversation: Boolean
        get() = ImConversationIds.matchesSystemSession(conversationId, conversationType, lastMessageType)

    val isGroupChat: Boolean
        get() = conversationType == 1

    val isPublicConversation: Boolean
        get() = msgScope == 0

    /**
     * A msgScope other than 0 or 1 makes both isPublicConversation and isPrivateConversation
     * false.
     */
    val isPrivateConversation: Boolean
        get() = msgScope == 1

    /** 是否为群会话文件夹 */
    val isConversationGroupFolder: Boolean
        get() = ImConversationIds.isConversationGroupFolder(conversationId)
                || (conversationType == 2 && !ImConversationIds.isSystem(conversationId) && targetId.isNotBlank())

    /** 从 [conversationId] 解析群文件夹 ID，解析不到时回退到 [targetId] */
    fun conversationGroupFolderId(): String? =
        ImConversationIds.resolveConversationGroupFolderId(conversationId)
            ?: targetId.trim().takeIf { isConversationGroupFolder && it.isNotEmpty() }
}
