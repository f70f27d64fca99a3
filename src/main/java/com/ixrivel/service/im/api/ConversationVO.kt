/*
 * Models one row of the IM conversation list and decides whether that row is shown.
 * shouldShowInSessionList is an OR of several checks: quit or dissolved group history, active
 * group membership, a P2P or group-shaped id, any recorded activity, and finally a single chat
 * with a target id. shouldShowInPrivateSpaceSessionList reuses that result and adds one rule for
 * active groups. The three private group helpers all decide group-ness the same way.
 */
package com.ixrivel.service.im.api

import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * IM 会话列表项模型。
 */
data class ConversationVO(
        val conversationId: String,
        val conversationType: Int,
        val targetId: String,
        val nickName: String?,
        val remark: String?,
        val avatar: String?,
        val lastMessageContent: String,
        /**
         * 群聊列表预览前缀：发送者昵称；为 [ImConversationListTip.SENDER_SELF] 时表示本人消息。
         */
        val lastMessageSenderName: String = "",
        val lastMessageTime: String,
        val lastMessageType: Int,
        val unreadCount: Int,
        val isPinned: Boolean,
        val isMuted: Boolean,
        /** 会话输入框草稿 */
        val draft: String = "",
        /** 会话中是否有 @我 的消息。 */
        val hasAtMe: Boolean = false,
        val lastSeq: Long,
        val lastReadSeq: Long,
        val msgScope: Int,
        val labelId: String,
        val groupStatus: Int? = null,
        val userGroupStatus: Int = 0
) {

    /** 列表兜底：曾有消息序号、预览、时间、昵称、备注或头像时仍展示。 */
    private fun hasConversationActivity(): Boolean =
            lastSeq > 0 ||
                    lastMessageContent.isNotBlank() ||
                    lastMessageTime.isNotBlank() ||
                    !nickName.isNullOrBlank() ||
                    !remark.isNullOrBlank() ||
                    !avatar.isNullOrBlank()

    /** 群会话且群状态为 0（已解散）或用户已退群：保留会话以便查看历史。 */
    private fun hasQuitOrDissolvedGroupHistory(): Boolean {
        // Either signal is enough: conversationType 1, or an id that ImConversationIds.isGroup
        // accepts.
        val isGroup =
                conversationType == 1 ||
                        ImConversationIds.isGroup(conversationId)
        if (!isGroup) return false
        // A null groupStatus is not 0. So groupStatus null with userGroupStatus 0 gives false, and
        // userGroupStatus 2 gives true.
        return groupStatus == 0 ||
                userGroupStatus != 0
    }

    /** 用户仍在群内且群未解散；已退出/群已解散者不算作「当前有效群会话」。 */
    private fun isActiveGroupSession(): Boolean {
        val isGroup =
                conversationType == 1 ||
                        ImConversationIds.isGroup(conversationId)
        if (!isGroup) return false
        // This is the exact complement of the history check for groups. A null groupStatus with
        // userGroupStatus 0 counts as active here.
        return groupStatus != 0 &&
                userGroupStatus == 0
    }

    /** 群会话、P2P/群 ID 会话及有活动记录的会话展示；其余仅展示目标 ID 非空的单聊。 */
    fun shouldShowInSessionList(): Boolean {
        // Each check returns true on its own, so their order only affects short-circuiting, not
        // the result.
        if (hasQuitOrDissolvedGroupHistory()) return true
        if (isActiveGroupSession()) return true
        if (ImConversationIds.isP2p(conversationId) || ImConversationIds.isGroup(conversationId)) {
            return true
        }
        if (hasConversationActivity()) return true
        // This is reached only when nothing else applies. For example, a non-group chat with
        // lastSeq 0 and all text blank is still shown if targetId is non-blank.
        return isSingleChatSession() && targetId.isNotBlank()
    }

    /** 隐私空间「消息」列表：当前有效群会话需有消息才展示。 */
    fun shouldShowInPrivateSpaceSessionList(): Boolean {
        if (!shouldShowInSessionList()) return false
        // Non-group conversations, and groups the user quit or that were dissolved, keep the
        // general rule unchanged.
        if (!isActiveGroupSession()) return true
        // Example: an active group with lastSeq 0 and a blank preview passes
        // shouldShowInSessionList but is hidden here.
        return lastSeq > 0 || lastMessageContent.isNotBlank()
    }

    private fun isSingleChatSession(): Boolean {
        // Folder and system sessions are excluded before the group test, so they never count as
        // single chats.
        if (ImConversationIds.isConversationGroupFolder(conversationId)) return false
        if (ImConversationIds.matchesSystemSession(conversationId, conversationType)) return false
        val isGroup =
                conversationType == 1 ||
                        ImConversationIds.isGroup(conversationId)
        return !isGroup
    }
}
