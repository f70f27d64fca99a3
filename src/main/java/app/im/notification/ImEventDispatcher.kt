/*
 * Single consumer loop over the coordinator's channel; it suspends while the channel is empty and
 * ends when the channel is closed, so events are handled one at a time in the order they arrive.
 */
package app.im.notification

import com.ixrivel.service.im.api.ImMessageNotificationDismissHolder

/**
 * 事件分发器
 * 消费 channel 中的通知事件，根据事件类型交给 ImNotificationCoordinator 或通知取消持有者处理
 */
class ImEventDispatcher(private val coordinator: ImNotificationCoordinator) {
    suspend fun dispatch() {
        for (event in coordinator.updateChannel) {
            try {
                when (event) {
                    is ShowEvent -> coordinator.handleMessageNotificationEvent(event.event)
                    is RefreshFromUpdateEvent -> coordinator.handleConversationUpdate(event.update)
                    is CancelReadEvent -> {
                        // Read-state cancels bypass the coordinator and go straight to the dismiss
                        // holder, keyed by conversation id and scope.
                        ImMessageNotificationDismissHolder.dismissConversation(
                            event.update.conversationId,
                            event.update.msgScope
                        )
                    }
                    // CancelAllEvent is matched by equality with its shared instance, not by type.
                    CancelAllEvent.instance -> ImMessageNotificationDismissHolder.dismissAll()
                }
            } catch (t: Throwable) {
                // 单个事件处理失败不影响后续事件
                app.util3.ImLogUtils.e("notify task failed: ${t.message ?: ""}")
            }
        }
    }
}
