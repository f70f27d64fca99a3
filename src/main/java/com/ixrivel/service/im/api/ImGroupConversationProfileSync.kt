/*
 * Hook that syncs a group conversation's extended profile by group, conversation and scope.
 */
package com.ixrivel.service.im.api

/**
 * IM 群会话扩展信息同步。
 */
interface ImGroupConversationProfileSync {
    suspend fun syncIfNeeded(groupId: Long, conversationId: String, msgScope: Int)
}
