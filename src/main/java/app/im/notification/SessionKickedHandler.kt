package app.im.notification

/**
 * 会话被踢处理器
 * 当检测到会话被踢时，发射 CancelAllEvent 事件到 channel
 */
class SessionKickedHandler(private val coordinator: ImNotificationCoordinator) {
    suspend fun handle() {
        // Queued behind events already sent, so earlier events are handled before everything is
        // cleared.
        coordinator.updateChannel.send(CancelAllEvent.instance)
    }
}
