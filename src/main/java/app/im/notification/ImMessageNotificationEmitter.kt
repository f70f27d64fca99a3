/*
 * Queues the event for the dispatcher; send may suspend until the channel accepts it and throws
 * once the channel is closed.
 */
package app.im.notification

import com.ixrivel.service.im.api.ImMessageNotificationEvent

/**
 * ImMessageNotificationEmitter
 * 外部消息通知事件发射器：将消息事件作为 ShowEvent 投送到
 * ImNotificationCoordinator 的通道中。
 */
class ImMessageNotificationEmitter(private val coordinator: ImNotificationCoordinator) {
    /**
     * 发射消息通知事件
     */
    suspend fun emit(event: ImMessageNotificationEvent) {
        coordinator.updateChannel.send(ShowEvent(event))
    }
}
