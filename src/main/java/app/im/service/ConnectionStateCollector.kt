/*
 * Collects the web socket's connection states, handing each one to AlipayStateSuspendLambda.
 */
package app.im.service

internal class ConnectionStateCollector(private val manager: ImRealtimeServiceImpl) {

    suspend fun collect() {
        manager.webSocket.connectionState.collect(AlipayStateSuspendLambda(manager))
    }
}
