/*
 * Decides whether a conversation or a live message belongs to the private space by checking its
 * target against an index of private-space friend user ids and group ids. Callers build a
 * MemberIndex once from the member list. They then pass it, with the current user's id, to any of
 * the public matchers, and all of them funnel into matchesTarget. Group conversations resolve the
 * group id from the conversation id first and fall back to targetId, while one-to-one chats prefer
 * targetId and fall back to the peer id resolved from the conversation id.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * 私密会话列表与实时消息的本地匹配器。
 *
 * 支持两类目标：
 * 1. 单聊：targetId（以及 conversationId 解析出的对端用户 id）∈ 私密空间「用户联系人」集合
 * 2. 群聊：conversationId 解析出的群 id（以及 targetId）∈ 私密空间「群组」集合
 */
object PrivateSpaceSessionFilter {

    /**
     * Immutable lookup sets, so each match is a set membership test and not a scan of the member
     * list.
     */
    data class MemberIndex(
        val friendUserIds: Set<Long>,
        val groupIds: Set<Long>,
    ) {
        companion object {
            /**
             * Members with a targetId of zero or below are dropped, and duplicates collapse in the
             * sets. A member flagged both isFriend and isGroup lands in both sets, and an empty
             * list yields an index that matches nothing.
             */
            fun from(members: List<PrivateSpaceMemberDto>): MemberIndex {
                val friendIds = members
                    .filter { it.isFriend && it.targetId > 0L }
                    .map { it.targetId }
                    .toSet()
                val groupIds = members
                    .filter { it.isGroup && it.targetId > 0L }
                    .map { it.targetId }
                    .toSet()
                return MemberIndex(friendIds, groupIds)
            }
        }
    }

    /** 返回命中私密空间的会话 id 集合。 */
    fun importedConversationIds(
        privateConversations: List<ConversationVO>,
        index: MemberIndex,
        selfUserId: String,
    ): Set<String> {
        // The result is a set, so duplicate conversation ids collapse to one entry and the input
        // order is not kept.
        return privateConversations
            .filter { matchesConversation(it, index, selfUserId) }
            .map { it.conversationId }
            .toSet()
    }

    /** 判断一条会话 VO 是否属于私密空间。 */
    fun matchesConversation(
        conversation: ConversationVO,
        index: MemberIndex,
        selfUserId: String,
    ): Boolean {
        // Conversations that should not show in the private-space session list are rejected before
        // any id matching; matchesImMessage does not apply this check.
        if (!conversation.shouldShowInPrivateSpaceSessionList()) return false
        return matchesTarget(
            conversationId = conversation.conversationId,
            conversationType = conversation.conversationType,
            targetId = conversation.targetId,
            index = index,
            selfUserId = selfUserId,
        )
    }

    /** 判断一条消息是否属于私密空间。 */
    fun matchesImMessage(
        conversation: ImMessage,
        index: MemberIndex,
        selfUserId: String,
    ): Boolean =
        matchesTarget(
            conversationId = conversation.conversationId,
            conversationType = conversation.conversationType,
            targetId = conversation.targetId,
            index = index,
            selfUserId = selfUserId,
        )

    /**
     * 仅基于会话号（及可选的会话类型、targetId）判断是否命中私密空间。
     */
    fun matchesConversationId(
        conversationId: String,
        index: MemberIndex,
        selfUserId: String,
        conversationType: Int = ImConversationIds.inferConversationType(conversationId),
        targetId: String = "",
    ): Boolean =
        matchesTarget(
            conversationId = conversationId,
            conversationType = conversationType,
            targetId = targetId,
            index = index,
            selfUserId = selfUserId,
        )

    private fun matchesTarget(
        conversationId: String,
        conversationType: Int,
        targetId: String,
        index: MemberIndex,
        selfUserId: String,
    ): Boolean =
        when {
            // 会话类型 1 按群聊处理
            conversationType == 1 ||
                ImConversationIds.isGroup(conversationId) -> {
                // The id parsed from the conversation id takes precedence over targetId, and if
                // neither yields a number the match fails. For example, type 1 with an
                // unresolvable conversation id and targetId "42" checks 42 against groupIds.
                val groupId = ImConversationIds.resolveGroupId(conversationId)
                    ?: targetId.toLongOrNull()
                    ?: return false
                groupId in index.groupIds
            }

            else -> {
                // The order is the reverse of the group branch, with targetId tried first. With
                // the empty default targetId from matchesConversationId, the peer is resolved from
                // the conversation id using selfUserId.
                val userId = targetId.toLongOrNull()
                    ?: ImConversationIds.resolvePeerUserId(conversationId, selfUserId)
                    ?: return false
                userId in index.friendUserIds
            }
        }
}
