/*
 * Wraps each event as a ShowEvent on the coordinator's channel, exactly as the emitter does.
 */
package app.im.notification

import com.ixrivel.service.im.api.ImMessageNotificationEvent

class ImMessageNotificationForwarder(private val coordinator: ImNotificationCoordinator) {
    suspend fun forward(event: ImMessageNotificationEvent) {
        coordinator.updateChannel.send(ShowEvent(event))
    }
}
