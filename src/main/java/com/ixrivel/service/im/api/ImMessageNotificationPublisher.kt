/*
 * Sink that receives IM message notification events.
 */
package com.ixrivel.service.im.api

/** IM 消息通知事件的发布端点 */
interface ImMessageNotificationPublisher {
    fun publish(event: ImMessageNotificationEvent)
}
