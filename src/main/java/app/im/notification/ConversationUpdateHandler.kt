/*
 * Maps a conversation update to at most one channel event: a zero unread delta cancels, and a
 * positive delta while backgrounded refreshes; negative, null or foreground updates send nothing.
 */
package app.im.notification

import com.ixrivel.service.im.api.ConversationUpdateEvent

/**
 * 会话更新处理器
 * 处理 ConversationUpdateEvent，将其转换为对应的内部事件并发送到 channel
 */
class ConversationUpdateHandler(private val coordinator: ImNotificationCoordinator) {
    suspend fun handle(event: ConversationUpdateEvent) {
        val change = event.unreadDelta
        if (change == 0) {
            // 未读增量为 0，取消该会话的通知
            coordinator.updateChannel.send(CancelReadEvent(event))
        } else if (change != null && change > 0 && !coordinator.appLifecycleBridge.isForeground.value) {
            // 未读数增加且处于后台，刷新通知
            val lastSeq = event.lastSeq
            val lastContent = event.lastMessageContent
            // The refresh is skipped unless both the last sequence and the last content are
            // present.
            if (lastSeq != null && lastContent != null) {
                coordinator.updateChannel.send(RefreshFromUpdateEvent(event))
            }
        }
    }
}
