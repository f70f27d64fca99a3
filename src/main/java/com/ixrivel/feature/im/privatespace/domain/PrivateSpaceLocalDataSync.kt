/*
 * Moves chats between the public and private conversation lists after private-space changes by
 * calling the IM service in a set order. Each entry point builds conversation ids from the
 * signed-in user id and a friend or group id, dropping non-positive ids and blank results. Every
 * service call is wrapped in runCatching, so one failing call does not stop the rest. Each entry
 * point ends by refetching lists for the user's id string, skipped when that string is empty.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import app.util3.AuthSession

/** 私密空间 IM 数据同步：进空间清本地 / 退空间刷公开列表。 */
object PrivateSpaceLocalDataSync {

    /**
     * 添加私密标记后同步：将选中单聊/群聊立即从公开会话列表移除。
     */
    suspend fun syncAfterPrivateLabelAdded(
        imService: IImRealtimeService,
        friendUserIds: List<Long> = emptyList(),
        groupIds: List<Long> = emptyList()
    ) {
        // A non-positive selfId drops every friend id, but groups are still processed.
        val selfId = AuthSession.getUserId()
        val friendConversationIds = friendUserIds
            .mapNotNull { peerId ->
                if (selfId <= 0L || peerId <= 0L) null
                else ImConversationIds.buildP2p(selfId, peerId).takeUnless {
                    it.isBlank()
                }
            }
        // Each id is removed locally and its unread count cleared, and a failure in one call does
        // not skip the other.
        friendConversationIds.forEach { id ->
            runCatching { imService.removeLocalConversation(id, 0, false) }
            runCatching { imService.clearConversationUnread(id, 1) }
        }

        val groupConversationIds = groupIds
            .mapNotNull { groupId ->
                if (groupId <= 0L) null
                else ImConversationIds.buildGroup(groupId).takeUnless { it.isBlank() }
            }
        groupConversationIds.forEach { id ->
            runCatching { imService.removeLocalConversation(id, 0, false) }
            runCatching { imService.clearConversationUnread(id, 1) }
        }

        // Runs even when both id lists come out empty, so the lists are refetched anyway.
        refreshConversationScopes(imService)
    }

    /**
     * 移除私密标记后同步：清理私密会话并恢复到公开会话列表。
     */
    suspend fun syncAfterPrivateLabelRemoved(imService: IImRealtimeService, conversationId: String) {
        // Trimmed first; a blank id skips the clear, remove and restore steps but still refetches
        // both lists.
        val privateCid = conversationId.trim()
        if (privateCid.isNotEmpty()) {
            runCatching { imService.clearConversationMessages(privateCid, 1) }
            runCatching {
                imService.removeLocalConversation(privateCid, 1, false)
            }
        }
        val publicScope = AuthSession.getUserIdString()
        if (publicScope.isNotEmpty()) {
            // The public list is fetched before the restore call, and the private list is fetched
            // last.
            runCatching { imService.fetchConversations(publicScope) }
        }
        if (privateCid.isNotEmpty()) {
            runCatching {
                imService.restorePublicConversationAfterPrivateLabelRemoved(privateCid)
            }
        }
        if (publicScope.isNotEmpty()) {
            runCatching { imService.fetchPrivateConversations(publicScope) }
        }
    }

    /**
     * 关闭私密空间后同步：清理成员的私密会话缓存并恢复到公开会话列表。
     */
    suspend fun syncAfterPrivateSpaceClosed(
        imService: IImRealtimeService,
        members: List<PrivateSpaceMemberDto>
    ) {
        // A non-positive selfId skips friend members only; group members still map to ids.
        val selfId = AuthSession.getUserId()
        val privateConversationIds = ArrayList<String>()
        for (member in members) {
            // A member flagged as both friend and group takes the friend branch when selfId is
            // positive, and falls to the group branch when selfId is 0.
            val conversationId = when {
                member.isFriend && member.targetId > 0L && selfId > 0L ->
                    ImConversationIds.buildP2p(selfId, member.targetId)
                member.isGroup && member.targetId > 0L ->
                    ImConversationIds.buildGroup(member.targetId)
                else -> null
            }?.takeUnless { it.isBlank() }
            if (conversationId != null) {
                privateConversationIds.add(conversationId)
            }
        }
        // Duplicate targets, such as the same group listed twice, are cleared and restored only
        // once.
        val distinctConversationIds = privateConversationIds.distinct()
        for (conversationId in distinctConversationIds) {
            runCatching {
                imService.clearConversationMessages(conversationId, 1)
            }
            runCatching {
                imService.removeLocalConversation(
                    conversationId,
                    1,
                    false
                )
            }
        }
        // Unlike label removal, only the public list is refetched here, not the private one.
        val publicScope = AuthSession.getUserIdString()
        if (publicScope.isNotEmpty()) {
            runCatching { imService.fetchConversations(publicScope) }
        }
        for (conversationId in distinctConversationIds) {
            runCatching {
                imService.restorePublicConversationAfterPrivateLabelRemoved(conversationId)
            }
        }
    }

    private suspend fun refreshConversationScopes(imService: IImRealtimeService) {
        // The private list is fetched before the public one, and nothing is fetched when the
        // trimmed id is empty.
        val uid = AuthSession.getUserIdString().trim()
        if (uid.isEmpty()) return
        runCatching { imService.fetchPrivateConversations(uid) }
        runCatching { imService.fetchConversations(uid) }
    }
}
