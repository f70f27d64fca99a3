/*
 * Forwards events to the most recently registered publisher. While none is registered, or after
 * unregister, publish drops the event.
 */
package com.ixrivel.service.im.api

object ImMessageNotificationPublisherHolder {
    @Volatile
    private var publisher: ImMessageNotificationPublisher? = null

    fun register(publisher: ImMessageNotificationPublisher) {
        this.publisher = publisher
    }

    fun unregister() {
        publisher = null
    }

    fun publish(event: ImMessageNotificationEvent) {
        publisher?.publish(event)
    }
}
