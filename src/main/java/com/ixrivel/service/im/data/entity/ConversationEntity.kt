/*
 * Holds one owner's view of a conversation and decides from its own fields whether it is a group,
 * whether the user has left that group, and whether it should be kept when a server sync no longer
 * lists it. Group detection combines conversationType 1 with ImConversationIds.isGroup on the id.
 */
package com.ixrivel.service.im.data.entity

import com.ixrivel.service.im.protocol.ImConversationIds

data class ConversationEntity(
    val ownerUserId: Long,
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
    val unreadCount: Int,
    val isPinned: Boolean,
    val isMuted: Boolean,
    val draft: String = "",
    val hasAtMe: Boolean = false,
    val lastSeq: Long = 0L,
    val lastReadSeq: Long = 0L,
    val msgScope: Int = 0,
    val labelId: String = "",
    val groupStatus: Int? = null,
    val userGroupStatus: Int = 0
) {
    fun getEntityId(): String {
        // The key joins owner, scope and conversation id, so owner 7, scope 0, id "abc" gives
        // "conv_7_0_abc" and the same id under another scope gets its own key.
        return "conv_" + ownerUserId + "_" + msgScope + "_" + conversationId
    }

    /**
     * True only for a non-group chat whose type is not 2 and whose lastSeq is 0, with blank last
     * content but a nonblank target.
     */
    private fun isClearedSingleChatSession(): Boolean {
        if (isGroupConversation()) {
            return false
        }
        if (conversationType == 2) {
            return false
        }
        if (lastSeq != 0L) {
            return false
        }
        return lastMessageContent.isBlank() && !targetId.isBlank()
    }

    fun hasExitedGroupSession(): Boolean {
        if (!isGroupConversation()) {
            return false
        }
        // A groupStatus of 0 marks the session as exited; a null groupStatus falls through to the
        // userGroupStatus check.
        if (groupStatus != null && groupStatus == 0) {
            return true
        }
        return userGroupStatus != 0
    }

    fun isGroupConversation(): Boolean {
        return conversationType == 1
                || ImConversationIds.isGroup(conversationId)
    }

    /**
     * The checks run in order and the first true one wins; any group returns true at the group
     * check, so the two status checks after it are reached only by non-group sessions.
     */
    fun shouldKeepWhenMissingFromServerSync(hasLocalMessages: Boolean): Boolean {
        if (hasLocalMessages) {
            return true
        }
        if (nickName != null && !nickName.isBlank()) {
            return true
        }
        if (remark != null && !remark.isBlank()) {
            return true
        }
        if (isGroupConversation()) {
            return true
        }
        if (isClearedSingleChatSession()) {
            return true
        }
        if (groupStatus != null && groupStatus == 0) {
            return true
        }
        return userGroupStatus != 0
    }
}
