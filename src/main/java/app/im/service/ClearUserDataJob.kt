/*
 * Wipes one owner's local IM state in a fixed order. It drops the live connection and the
 * connection id saved for that owner, deletes the owner's conversations, messages, sequence gaps
 * and friends, and empties the group display-name cache. It then removes the owner's active
 * conversation keys and hidden-list entries, and clears the user from the session last.
 */
package app.im.service

import app.location2.AppHelper
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import com.ixrivel.service.im.api.PublicMainListConversationHider

internal class ClearUserDataJob(
    private val service: ImRealtimeServiceImpl,
    private val ownerUserId: Long,
) {
    suspend fun run() {
        // An owner id of 0 or less clears nothing, not even the connection.
        if (ownerUserId <= 0L) return
        // 断开连接并清理 connectionId 缓存。
        service.disconnect()
        service.connected = false
        service.wsState.value = false
        service.connectionId = ""
        if (ownerUserId > 0L) {
            val key = "im_ws_connection_id_$ownerUserId"
            AppHelper.prefs.edit().remove(key).apply()
        }
        service.conversationDao.deleteByOwner(ownerUserId)
        service.chatMessageDao.deleteByOwner(ownerUserId)
        service.syncCoordinator().deleteSeqGapsByOwner(ownerUserId)
        if (ownerUserId > 0L) {
            service.friendLocal.dao.deleteByOwner(ownerUserId)
        }
        ImGroupMemberDisplayNameCache.invalidateAll()
        // 仅清理本 owner 的 activeConversationIds。
        if (ownerUserId > 0L) {
            val prefix = "$ownerUserId\u0000"
            service.syncCoordinator().activeConversationIds.removeIf { k -> k.startsWith(prefix) }
        }
        PublicMainListConversationHider.clearForUser(ownerUserId)
        service.session.clearUser(ownerUserId)
    }
}
